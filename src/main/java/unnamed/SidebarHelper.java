/*
 * Builds a fresh dialog on each show(): pinned to the end edge, full height, a title over
 * PromotionUtils' app list, coloured from the activity's RecommendStyle. launchIntent() decides
 * twice per app, in getView() for the row colour and on click for launching or the store, and the
 * panel then closes.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import music.volume.equalizer.R;

/**
 * The side panel of media apps (PromotionUtils' app list): an installed app opens, another one
 * opens its store page. Drawn in the screen's RecommendStyle.
 */
public class SidebarHelper {
    public final BaseActivity activity;
    public final int source;
    public Dialog panel;
    public ListView list;

    public SidebarHelper(BaseActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    public final Intent launchIntent(ExitAdItem app) {
        return activity.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    public void show() {
        final List<ExitAdItem> apps = PromotionUtils.getAppList();
        final RecommendStyle style = activity.getRecommendStyle();
        // 12dp in pixels: at density 2.0 the title gets 24 pixels of padding on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(style.backgroundColor);
        TextView title = new TextView(activity);
        title.setText(R.string.cst_media_apps);
        title.setTextColor(style.installTextColor);
        title.setBackgroundColor(style.titleBackgroundColor);
        title.setPadding(padding, padding, padding, padding);
        content.addView(title);

        list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<ExitAdItem>(activity, R.layout.eq_top_mode_item, apps) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The row layout's root must be a TextView, because ArrayAdapter's view is cast to
                // one; recycled rows come back through convertView.
                TextView row = (TextView) super.getView(position, convertView, parent);
                // The title is read from the captured list and replaces the text ArrayAdapter set
                // from the item.
                ExitAdItem app = apps.get(position);
                row.setText(app.getTitle());
                // Installed apps in the install button's colour, the others in the icon colour.
                row.setTextColor(launchIntent(app) != null ? style.installButtonColor : style.defaultIconColor);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExitAdItem app = apps.get(position);
                // The launch intent is looked up again at click time, so an app installed while
                // the panel is open is launched.
                Intent intent = launchIntent(app);
                if (intent != null) {
                    activity.startActivity(intent);
                } else {
                    PromotionUtils.openStore(activity, app.getPackageName(), "");
                }
                // panel is set before show() below, so it is non-null by the time a row can be
                // clicked.
                panel.dismiss();
            }
        });
        content.addView(list);

        panel = new Dialog(activity);
        panel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel.setContentView(content);
        Window window = panel.getWindow();
        if (window != null) {
            window.setGravity(Gravity.END);
            // On a 1080-pixel-wide screen, 0.7 of the width makes the panel 756 pixels wide.
            window.setLayout((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.7f),
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
        panel.show();
    }
}
