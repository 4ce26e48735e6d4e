// Stand-in for the maker's privacy-policy screen (net.coocent.android.xmlparser library):
// opens a plain screen that shows the policy's address.
package net.coocent.android.xmlparser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class PrivacyActivity extends Activity {

    public static final String EXTRA_URL = "url";

    /**
     * Opens the privacy policy; a null url shows the default policy.
     */
    public static void u(Context context, String url, boolean newTask) {
        Intent intent = new Intent(context, PrivacyActivity.class).putExtra(EXTRA_URL, url);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(EXTRA_URL);
        TextView text = new TextView(this);
        text.setText(url != null ? url : "Privacy policy");
        setContentView(text);
    }
}
