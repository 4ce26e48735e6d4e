/*
 * Main equalizer screen: it shows band sliders, bass and virtualizer knobs, a volume-boost
 * control, preset and mode menus and a flip between two faces, and it drives a bound equalizer
 * service through EqualizerServiceInterface. onCreate starts the service, builds the views and
 * registers stateReceiver, then layoutWaiter binds once the layout has a size.
 * refreshFromServiceState copies the service's state into the views once both the connection and
 * window focus have arrived. User input goes straight to the service, while changes made elsewhere
 * come back as stateReceiver broadcasts. The flags hapticReady, serviceConnected and windowFocused
 * order these steps, and presets, currentPresetName and showAddOption are shared by every preset
 * path.
 */
package kx.com.app.equalizer;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.coocent.eqlibrary.view.EqHorizontalLinearLayoutCompat;
import com.coocent.eqlibrary.view.EqHorizontalScrollView;
import com.coocent.marquee.MarqueeMaskView;
import com.coocent.marquee.MarqueeSweepGradientView;
import com.coocent.visualizerlib.eq.EqVisualizerManager;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kx.com.app.equalizer.view.VolumeBoostView;

import unnamed.ActionNames;
import unnamed.ActivityInitializer;
import unnamed.AdCloseListener;
import unnamed.AdLayoutFactory;
import unnamed.AdManager;
import unnamed.AddPresetDialog;
import unnamed.BandConfig;
import unnamed.BandSeekBar;
import unnamed.BaseActivity;
import unnamed.ChangeTracker;
import unnamed.CleanupHelper;
import unnamed.DbPresetSource;
import unnamed.DialogStyle;
import unnamed.EditPresetDialog;
import unnamed.EqPreset;
import unnamed.EqServiceBinder;
import unnamed.EqualizerServiceInterface;
import unnamed.ExitAdCallback;
import unnamed.ExitAdItem;
import unnamed.FeedbackHelper;
import unnamed.FlipAnimation;
import unnamed.FloatingHelper;
import unnamed.MarqueeEffectHelper;
import unnamed.MarqueeSettings;
import unnamed.MarqueeSettingsDialog;
import unnamed.PlayStateActions;
import unnamed.PresetAdapter;
import unnamed.PresetDialog;
import unnamed.PresetSource;
import unnamed.PromotionUtils;
import unnamed.RecommendStyle;
import unnamed.RecommendStyleBuilder;
import unnamed.RequestHelper;
import unnamed.ResourceCompat;
import unnamed.RtlHelper;
import unnamed.SettingsUtil;
import unnamed.SidebarHelper;
import unnamed.VolumeBoostEffect;

/**
 * Acts as its own preference-change listener, as the click listener for most controls and as the
 * exit-ad callback. onClick picks its branch by comparing the clicked view with the stored view
 * fields, so those fields must hold the same instances that initView registered.
 */
public class EQActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, ExitAdCallback {
    private static final int REQUEST_SETTINGS_CODE = 209;

    /**
     * Read from the "enable_vibration" preference with a default of true when layoutWaiter binds,
     * and again on each change of that key. Until then it stays false, so no vibration fires
     * before binding.
     */
    public boolean vibrationEnabled = false;
    public Vibrator vibrator;
    /**
     * Mirrors the "start_equalizer_from_notification" preference. When the activity's own action
     * arrives, true selects visualizerFace and false selects equalizerFace.
     */
    public boolean startFromNotification = false;

    /**
     * Set when the binding connects and cleared on disconnect. Call sites guard it with a null
     * check; isPresetMatching does not, and it is reached only from inside such a guard in
     * syncBandsFromService.
     */
    public EqualizerServiceInterface equalizerService = null;

    public SharedPreferences preferences;
    public PresetSource presetRepository;

    /**
     * Indexed by band number, so bandSliders[i] drives band i even when initBandSliders lays the
     * sliders out in reverse. It is replaced with a new array whenever the sliders are rebuilt, so
     * references to the old array go stale.
     */
    public BandSeekBar[] bandSliders;
    public EqHorizontalScrollView bandScrollView;
    public EqHorizontalLinearLayoutCompat bandContainer;
    /**
     * Replaced by showPresetMenu on every call. Several handlers dismiss it when it is showing,
     * and each use is guarded against null.
     */
    public PopupWindow presetPopup;
    /**
     * Created on the first showModeMenu call and then kept, content and width included, for the
     * activity's life.
     */
    public PopupWindow modePopup;
    public LinearLayout adContainer;
    public LinearLayout adLayout;

    public AdView adView;

    public View backButton;
    public View settingsButton;
    public View visualizerButton;
    public View equalizerButton;
    public View flipContainer;
    public View equalizerFace;
    public View visualizerFace;
    public View presetEmptyView;
    public ImageView presetEmptyIcon;
    public TextView presetEmptyText;

    public ImageView playButton;
    public TextView presetNameView;
    public TextView modeTextView;
    public TextView volumeDbView;
    public TextView volumeSymbolView;
    public ImageView powerButton;
    public RotatView bassKnob;
    public RotatView virtualizerKnob;
    public ArcProgressView bassArc;
    public ArcProgressView virtualizerArc;
    public String[] modeNames;
    public VolumeBoostView volumeBoostView;
    /**
     * True while the current curve matches no stored preset. showPresetMenu reads it to show or
     * hide the add entry, and it is cleared whenever a preset is picked, added or matched.
     */
    public boolean showAddOption = false;
    public AlertDialog alertDialog;
    public Button cancelButton;
    public Button rateButton;

    /**
     * Name last put in presetNameView. It is sent to the service with setPresetName when a slider
     * or knob is released, when a preset is picked, added, renamed or deleted, and after a handled
     * request result.
     */
    public String currentPresetName;
    /**
     * In-memory copy of the repository's presets in display order. Its positions are the ones used
     * by the popup list and by the "eq_position" broadcast extra, so it must be reloaded or edited
     * in step with the repository.
     */
    public List<EqPreset> presets;

    /**
     * Mirrors "start_equalizer_first". refreshFromServiceState uses it only when the launch intent
     * matches none of the named actions; true shows visualizerFace first.
     */
    public boolean startEqualizerFirst = false;
    /**
     * False until the first refreshFromServiceState finishes, and false again from onDestroy.
     * Besides gating most vibrations, it keeps band slider changes from reaching the service
     * before the sliders hold the service's own levels.
     */
    public boolean hapticReady = false;
    /**
     * True between onResume and onPause. periodicUpdate reposts itself only while this holds.
     */
    public boolean resumed = false;

    /**
     * Created at the end of onCreate and set to null when released on exit, on a finishing pause
     * or on a back long press. Every use checks it for null first.
     */
    public EqVisualizerManager visualizerManager;

    /**
     * Last haptic step of each knob, from 0 to 12, computed as strength / 1000 * 12 and truncated.
     * A strength of 500 gives step 6, and 1000 gives 12. The knob listeners compare against it, so
     * each step change vibrates once.
     */
    public int bassStep;
    public int virtualizerStep;

    public MarqueeMaskView marqueeMask;
    public MarqueeSettingsDialog tipDialog;
    public MarqueeSweepGradientView titleMarqueeLeft;
    public MarqueeSweepGradientView titleMarqueeRight;
    /**
     * Token returned by EqServiceBinder.bind in layoutWaiter. It is null when binding failed, and
     * it is handed to unbind in onDestroy.
     */
    public EqServiceBinder.ServiceToken serviceToken;
    public AudioManager audioManager;
    public SidebarHelper sidebarHelper;

    /**
     * Posts only periodicUpdate; onPause removes its pending callback.
     */
    public Handler uiHandler = new Handler();

    /**
     * While resumed, checks every 6 seconds whether the feedback helper wants the gift entry
     * shown, and shows it in the preset-empty views if so. A check that throws counts as not
     * shown. The loop stops without reposting if any of the three views is null.
     */
    public Runnable periodicUpdate = new Runnable() {
        @Override
        public void run() {
            if (presetEmptyView == null || presetEmptyIcon == null || presetEmptyText == null) {
                return;
            }

            boolean promoShown = false;
            try {
                promoShown = FeedbackHelper.shouldShow(EQActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (promoShown) {
                PromotionUtils.showGiftEntry(EQActivity.this, presetEmptyView, presetEmptyIcon, presetEmptyText);
            }

            if (resumed) {
                uiHandler.postDelayed(this, 6000L);
            }
        }
    };

    /**
     * One-shot latch. onServiceConnected sets it and refreshFromServiceState clears it on entry,
     * so the refresh runs once per connection even though focus changes call it again.
     */
    public boolean serviceConnected = false;
    /**
     * Set on the first focus change and never cleared, so from then on the refresh waits only on
     * the connection.
     */
    public boolean windowFocused = false;

    /**
     * Wraps the binder in the service interface and tries a refresh. If the window has had no
     * focus yet, the work waits for onWindowFocusChanged. On disconnect only the reference is
     * dropped, and the views keep their last state.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            equalizerService = EqualizerServiceInterface.EqualizerServiceStub.asInterface(iBinder);
            serviceConnected = true;
            refreshFromServiceState();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            equalizerService = null;
        }
    };

    /**
     * Picks its branch by intent action, and each branch redraws one part of the screen from the
     * extras or from the service. Branches that need the service leave the views alone or use
     * defaults when it is null. It is registered without a handler, so it runs on the main thread
     * and can touch views directly.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            // Exit action: the visualizer is released before finishing so it is not left running.
            if (intent.getAction().equals(ActionNames.ActionNameProvider.getInstance(context).getExitAction())) {
                if (visualizerManager != null) {
                    visualizerManager.release();
                    visualizerManager = null;
                }
                finish();
            } else if (ActionNames.ActionNameProvider.getInstance(EQActivity.this).getBandsChangedAction().equals(intent.getAction())) {
                // Bands changed: presets are reloaded and the sliders rebuilt at the current
                // BandConfig count. They are then loaded from the service and enabled or disabled
                // to match its EQ state.
                presets = presetRepository.getPresets();
                initBandSliders();
                syncBandsFromService(true);
                try {
                    if (equalizerService != null) {
                        if (!equalizerService.isEqEnabled()) {
                            for (BandSeekBar item : bandSliders) {
                                item.setEnable(false);
                                item.setEqEnable(false);
                            }
                            powerButton.setImageResource(R.drawable.ic_eq_power);
                        } else {
                            for (BandSeekBar item : bandSliders) {
                                item.setEnable(true);
                                item.setEqEnable(true);
                            }
                            powerButton.setImageResource(R.drawable.ic_eq_power1);
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (ActionNames.ActionNameProvider.getInstance(context).getVolumeBoostOffAction().equals(intent.getAction())) {
                // Volume boost switched off elsewhere: the view is only disabled and redrawn.
                // Nothing is saved and the service is not called.
                volumeBoostView.setEnable(false);
                volumeBoostView.loadBitmaps();
            } else if (intent.getAction().equals(PlayStateActions.Companion.getPlayStateAction(context))) {
                // The play button shows only while nothing plays. A missing "isPlaying" extra
                // counts as not playing.
                if (intent.getBooleanExtra("isPlaying", false)) {
                    playButton.setVisibility(View.GONE);
                    updateMarqueeState(true);
                } else {
                    playButton.setVisibility(View.VISIBLE);
                    updateMarqueeState(false);
                }
            } else if (intent.getAction().equals(ActionNames.ActionNameProvider.getInstance(context).getEqStateAction())
                    && equalizerService != null) {
                try {
                    // Disabled look: sliders, preset and mode labels, and both knobs are disabled,
                    // the labels turn dark gray and the arcs switch to the disabled track. The
                    // enabled branch restores light gray text and the normal arcs.
                    if (!equalizerService.isEqEnabled()) {
                        for (int i = 0; i < bandSliders.length; i++) {
                            bandSliders[i].setEnable(false);
                            bandSliders[i].setEqEnable(false);
                        }
                        presetNameView.setEnabled(false);
                        presetNameView.setTextColor(Color.rgb(82, 82, 82));
                        modeTextView.setEnabled(false);
                        modeTextView.setTextColor(Color.rgb(82, 82, 82));

                        powerButton.setImageResource(R.drawable.ic_eq_power);
                        virtualizerKnob.setEnabled(false);
                        bassKnob.setEnabled(false);
                        bassArc.setImageResource(R.drawable.bg_bass_arc_disable);
                        virtualizerArc.setImageResource(R.drawable.bg_bass_arc_disable);
                    } else {
                        for (int i = 0; i < bandSliders.length; i++) {
                            bandSliders[i].setEnable(true);
                            bandSliders[i].setEqEnable(true);
                        }
                        presetNameView.setEnabled(true);
                        presetNameView.setTextColor(Color.rgb(209, 209, 209));
                        modeTextView.setEnabled(true);
                        modeTextView.setTextColor(Color.rgb(209, 209, 209));

                        powerButton.setImageResource(R.drawable.ic_eq_power1);
                        virtualizerKnob.setEnabled(true);
                        bassKnob.setEnabled(true);
                        virtualizerArc.setImageResource(R.drawable.bg_bass_arc);
                        bassArc.setImageResource(R.drawable.bg_bass_arc);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            } else if (ActionNames.ActionNameProvider.getInstance(context).getPresetChangedAction().equals(intent.getAction())) {
                // The popup is closed first so it does not show a stale list. A missing
                // "eq_position" means position 0. Positions outside presets are ignored, so an
                // empty list changes nothing.
                if (presetPopup != null && presetPopup.isShowing()) {
                    presetPopup.dismiss();
                }
                int position = intent.getIntExtra("eq_position", 0);
                if (presets != null && position >= 0 && position < presets.size()) {
                    presetNameView.setText(presets.get(position).getName());
                    for (int i = 0; i < bandSliders.length; i++) {
                        bandSliders[i].setDBValue(presets.get(position).getBandLevel(i));
                    }
                }
            } else if (ActionNames.ActionNameProvider.getInstance(context).getBassChangedAction().equals(intent.getAction())) {
                // 500 is the midpoint of the 0..1000 strength scale and is used when the service
                // is missing or the call fails. Example: a strength of 250 turns the knob and arc
                // a quarter of ANGLE_SPAN past MIN_ANGLE and sets bassStep to 3.
                float bassValue = 500;
                try {
                    if (equalizerService != null) {
                        bassValue = equalizerService.getBassStrength();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bassKnob.setDegreeInvalidate((bassValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                bassArc.setDegree((bassValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                bassStep = (int) (bassValue / 1000 * 12);
            } else if (ActionNames.ActionNameProvider.getInstance(context).getVirtualizerChangedAction().equals(intent.getAction())) {
                // Same mapping and the same 500 fallback as the bass branch, applied to the
                // virtualizer knob, arc and step.
                float strengthValue = 500;
                try {
                    if (equalizerService != null) {
                        strengthValue = equalizerService.getVirtualizerStrength();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                virtualizerKnob.setDegreeInvalidate((strengthValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                virtualizerArc.setDegree((strengthValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                virtualizerStep = (int) (strengthValue / 1000 * 12);
            } else if ("music.volume.equalizer.EQActivity".equals(intent.getAction())) {
                if (presetPopup != null && presetPopup.isShowing()) {
                    presetPopup.dismiss();
                }
                if (startFromNotification) {
                    if (visualizerFace.getVisibility() == View.INVISIBLE) {
                        flipToView(visualizerButton);
                        visualizerFace.setVisibility(View.VISIBLE);
                        equalizerFace.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (visualizerFace.getVisibility() == View.VISIBLE) {
                        flipToView(equalizerButton);
                        visualizerFace.setVisibility(View.INVISIBLE);
                        equalizerFace.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Used only to poll layoutWaiter.
     */
    public Handler layoutHandler = new Handler();

    // Waits until the content view has been laid out before binding to the service.
    public Runnable layoutWaiter = new Runnable() {
        @Override
        public void run() {
            View root = findViewById(R.id.content_root);
            // A root with zero width or height is not laid out yet, so it is checked again 50 ms
            // later.
            if (root == null || root.getWidth() <= 0 || root.getHeight() <= 0) {
                layoutHandler.postDelayed(this, 50);
                return;
            }

            // Once laid out, any pending poll is dropped, the vibration preference is read and the
            // service is bound. A null token means binding failed, and the screen closes rather
            // than run without a service.
            layoutHandler.removeCallbacks(this);
            vibrationEnabled = preferences.getBoolean("enable_vibration", true);
            serviceToken = EqServiceBinder.bind(EQActivity.this, serviceConnection);
            if (serviceToken == null) {
                finish();
            }
        }
    };

    /**
     * Counts large and extra-large screens as tablets by masking the screen-size bits of
     * screenLayout. onCreate uses it to pick the layout and to decide whether to lock portrait.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Keeps the view and the service in step; the enabled flag is not saved here, unlike
     * onToggled in initView.
     */
    @Override
    public void onVolumeBoostEnableChanged(boolean enabled) {
        volumeBoostView.setEnable(enabled);
        volumeBoostView.loadBitmaps();
        if (equalizerService != null) {
            try {
                equalizerService.setVolumeBoostEnabled(enabled);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the view and passes the value to the service. Like onVolumeBoostEnableChanged, it
     * does not save the value.
     */
    @Override
    public void onVolumeBoostValueChanged(int value) {
        volumeBoostView.setValue(value);
        if (equalizerService != null) {
            try {
                equalizerService.setVolumeBoostValue(value);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when each band the service reports equals the same band of presets[index]. It
     * checks bands 0 to BandConfig.getBandCount() - 1 and stops at the first difference. A remote
     * failure counts as no match. It needs a non-null service and a valid index.
     */
    public final boolean isPresetMatching(int index) {
        for (int band = 0; band < BandConfig.getBandCount(); band++) {
            try {
                int levelA = this.equalizerService.getBandLevel(band);
                int levelB = this.presets.get(index).getBandLevel(band);
                if (levelA != levelB) {
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Converts dp to pixels with the display density, truncating the result; at density 2.0, 20 dp
     * gives 40 px.
     */
    public final int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds one map per mode name under the "title" key, which showModeMenu's SimpleAdapter binds
     * to the item_name view. The list order matches modeNames, so list positions equal name
     * indexes.
     */
    public final List<Map<String, String>> buildModeItems() {
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = 0; i < modeNames.length; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("title", modeNames[i]);
            items.add(item);
        }
        return items;
    }

    /**
     * Finds the mask and title marquee views and sets their first state from whether music is
     * active now. A null audioManager counts as not playing.
     */
    public final void initMarqueeViews() {
        SettingsUtil.setup(this, 4, false);
        marqueeMask = (MarqueeMaskView) findViewById(R.id.marquee_mask);
        titleMarqueeLeft = (MarqueeSweepGradientView) findViewById(R.id.tv_title_marquee1);
        titleMarqueeRight = (MarqueeSweepGradientView) findViewById(R.id.tv_title_marquee2);
        updateMarqueeState(audioManager != null && audioManager.isMusicActive());
    }

    /**
     * Builds marquee settings from the accent color, the gradient dialog background, the volume
     * icons and the power icons, with the inner icons rotated by -90, and applies them.
     * onActivityResult calls it just before creating the marquee settings dialog.
     */
    public final void applyMarqueeTheme() {
        MarqueeSettings.Builder builder = new MarqueeSettings.Builder();
        builder.setTextColor(getResources().getColor(com.coocent.visualizerlib.R.color.colorAccent));
        builder.setAccentColor(getResources().getColor(com.coocent.visualizerlib.R.color.colorAccent));
        builder.setTipBackground(R.drawable.cst_bg_gradient_dialog);
        builder.setMarqueeEnabled(true);
        builder.setLeftIcon(R.drawable.ic_volume_left_marquee);
        builder.setRightIcon(R.drawable.ic_volume_left_marquee);
        builder.setMiddleIcon(R.drawable.ic_volume_middle_marquee);
        builder.setInnerIcon(R.drawable.ic_volume_inner_left_marquee);
        builder.setInnerLeftDrawable(MarqueeSettings.rotateDrawable(this, R.drawable.ic_volume_inner_left_marquee, -90, 1, 1));
        builder.setInnerRightDrawable(MarqueeSettings.rotateDrawable(this, R.drawable.ic_volume_right_inner_right_marquee, -90, 1, 1));
        builder.setInnerMiddleDrawable(MarqueeSettings.rotateDrawable(this, R.drawable.ic_volume_middle_inner_marquee, -90, 1, 1));
        builder.setSwitchOnIcon(R.drawable.ic_eq_power1);
        builder.setSwitchOffIcon(R.drawable.ic_eq_power);
        builder.setPowerOnIcon(R.drawable.ic_eq_power1);
        builder.setPowerOffIcon(R.drawable.ic_eq_power);
        builder.setDividerColor(Color.parseColor("#444444"));
        builder.setCustomMode(false);
        builder.apply();
    }

    /**
     * Builds a new preset popup on each call, reloading presets from the repository first, so the
     * list reflects stored presets. The popup is only configured here and onClick shows it. Its
     * width is taken from the name view now, so that view must already be laid out.
     */
    public final void showPresetMenu() {
        presetPopup = null;
        presets = presetRepository.getPresets();
        View content = getLayoutInflater().inflate(R.layout.myui_preset_list_p, null);
        ListView listView = (ListView) content.findViewById(R.id.preset_list);
        TextView addView = (TextView) content.findViewById(R.id.add);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (presetPopup != null && presetPopup.isShowing()) {
                    presetPopup.dismiss();
                }
                DialogStyle builder = new DialogStyle();
                builder.setTextColor(ResourceCompat.getColor(EQActivity.this, R.color.cst_color_white));
                builder.setTitleColor(ResourceCompat.getColor(EQActivity.this, R.color.colorPrimaryDark));
                builder.setAccentColor(ResourceCompat.getColor(EQActivity.this, R.color.colorAccent));
                builder.setBackgroundRes(R.drawable.cst_bg_gradient_dialog);
                builder.setHintColor(ResourceCompat.getColor(EQActivity.this, android.R.color.darker_gray));
                builder.apply();
                AddPresetDialog addDialog = new AddPresetDialog(EQActivity.this);
                addDialog.show();
                addDialog.setListener(new PresetDialog.Listener() {
                    @Override
                    public boolean onAdd(String s) {
                        // The new preset copies each slider's current dB value, so it saves what
                        // the user sees. A positive id from addPreset means it was stored. The
                        // preset then goes to the front of the in-memory list, becomes the shown
                        // preset and its name is sent to the service.
                        EqPreset tempPreset = new EqPreset();
                        tempPreset.setName(s);
                        for (int i = 0; i < bandSliders.length; i++) {
                            tempPreset.setBandLevel(i, bandSliders[i].getDbValue());
                        }
                        int addId = presetRepository.addPreset(tempPreset);
                        if (addId > 0) {
                            tempPreset.setId(addId);
                            presets.add(0, tempPreset);
                            presetNameView.setText(s);
                            currentPresetName = s;
                            if (equalizerService != null) {
                                try {
                                    equalizerService.setPresetName(currentPresetName);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            showAddOption = false;
                            return true;
                        }
                        return false;
                    }

                    @Override
                    public boolean onRename(String s) {
                        return false;
                    }

                    @Override
                    public boolean onDelete() {
                        return false;
                    }
                });
            }
        });
        // The add entry is visible only while showAddOption is true, which the code sets
        // whenever the current curve matches no preset.
        if (showAddOption) {
            addView.setVisibility(View.VISIBLE);
        } else {
            addView.setVisibility(View.GONE);
        }
        listView.setAdapter(new PresetAdapter(this, presets));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                // Picking a preset makes it current, sends its name to the service and moves each
                // slider to the preset's level with setCurrentDBValue. The name is sent before the
                // levels.
                presetNameView.setText(presets.get(pos).getName());
                currentPresetName = presets.get(pos).getName();
                showAddOption = false;
                if (presetPopup != null && presetPopup.isShowing()) {
                    presetPopup.dismiss();
                }
                try {
                    if (equalizerService != null) {
                        equalizerService.setPresetName(currentPresetName);
                    }
                    for (int i = 0; i < bandSliders.length; i++) {
                        bandSliders[i].setCurrentDBValue(presets.get(pos).getBandLevel(i));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos, long id) {
                // A long press vibrates for 30 ms, closes the popup and opens the edit dialog for
                // that preset, styled like the add dialog.
                if (vibrationEnabled && hapticReady) {
                    vibrator.vibrate(new long[]{0, 30}, -1);
                }
                if (presetPopup != null && presetPopup.isShowing()) {
                    presetPopup.dismiss();
                }
                DialogStyle builder = new DialogStyle();
                builder.setTextColor(ResourceCompat.getColor(EQActivity.this, R.color.cst_color_white));
                builder.setTitleColor(ResourceCompat.getColor(EQActivity.this, R.color.colorPrimaryDark));
                builder.setAccentColor(ResourceCompat.getColor(EQActivity.this, R.color.colorAccent));
                builder.setBackgroundRes(R.drawable.cst_bg_gradient_dialog);
                builder.setHintColor(ResourceCompat.getColor(EQActivity.this, android.R.color.darker_gray));
                builder.apply();
                EditPresetDialog editDialog = new EditPresetDialog(EQActivity.this, presets.get(pos).getName());
                editDialog.show();
                editDialog.setListener(new PresetDialog.Listener() {
                    @Override
                    public boolean onRename(String s) {
                        // Empty or blank names are refused. If the preset being renamed is the one
                        // shown, the shown name changes first. If the repository rename then
                        // fails, the earlier name is put back and sent again, so the view and the
                        // service agree.
                        if (s.equals("") || s.trim().isEmpty()) {
                            return false;
                        }
                        String previousName = presetNameView.getText().toString();
                        if (presetNameView.getText().equals(presets.get(pos).getName())) {
                            presetNameView.setText(s);
                            currentPresetName = s;
                            if (equalizerService != null) {
                                try {
                                    equalizerService.setPresetName(currentPresetName);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            showAddOption = false;
                        }
                        int edit = presetRepository.renamePreset(presets.get(pos).getId(), s);
                        if (edit > 0) {
                            // On success the whole list is reloaded, so the renamed entry carries
                            // the stored name.
                            presets = presetRepository.getPresets();
                            return true;
                        } else {
                            presetNameView.setText(previousName);
                            currentPresetName = EQActivity.this.presetNameView.getText().toString();
                            if (equalizerService != null) {
                                try {
                                    equalizerService.setPresetName(currentPresetName);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                            return false;
                        }
                    }

                    @Override
                    public boolean onDelete() {
                        // After a successful delete, if the deleted preset was the one shown, the
                        // screen falls back to the custom name and offers the add entry again. The
                        // entry at pos is then removed from the in-memory list, keeping positions
                        // aligned with the repository.
                        final int delete = presetRepository.deletePreset(presets.get(pos).getId());
                        if (delete > 0) {
                            if (presetNameView.getText().equals(presets.get(pos).getName())) {
                                presetNameView.setText(R.string.cst_string_custom);
                                currentPresetName = getString(R.string.cst_string_custom);
                                if (equalizerService != null) {
                                    try {
                                        equalizerService.setPresetName(currentPresetName);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                                showAddOption = true;
                            }
                            presets.remove(pos);
                            return true;
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public boolean onAdd(String s) {
                        return false;
                    }
                });
                return false;
            }
        });
        presetPopup = new PopupWindow(content, presetNameView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);

        presetPopup.setOutsideTouchable(true);
        try {
            presetPopup.setBackgroundDrawable(new BitmapDrawable());
        } catch (Exception e) {
            e.printStackTrace();
        }
        presetPopup.setFocusable(true);
        presetPopup.setAnimationStyle(R.style.app_music_wave);
    }

    /**
     * Inflates the shared list layout with one row per mode name. The popup is built only on the
     * first call, sized to the mode label's width at that moment. onClick relies on it being
     * non-null after this returns.
     */
    public final void showModeMenu() {
        View content = getLayoutInflater().inflate(R.layout.myui_preset_list_p, null);
        ListView listView = (ListView) content.findViewById(R.id.preset_list);
        listView.setAdapter(new SimpleAdapter(this, buildModeItems(), R.layout.eq_top_mode_item, new String[]{"title"}, new int[]{R.id.item_name}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                if (vibrationEnabled && hapticReady) {
                    vibrator.vibrate(new long[]{0, 20}, -1);
                }
                modeTextView.setText(modeNames[pos]);
                if (modePopup.isShowing()) {
                    modePopup.dismiss();
                }
                try {
                    if (equalizerService != null) {
                        // List position p sends service mode p + 1 for p from 0 to 5, and position
                        // 6 sends mode 0; position 2, for example, sends 3.
                        // refreshFromServiceState applies the inverse when it reads the mode back.
                        switch (pos) {
                            case 0:
                                equalizerService.setMode(1);
                                break;
                            case 1:
                                equalizerService.setMode(2);
                                break;
                            case 2:
                                equalizerService.setMode(3);
                                break;
                            case 3:
                                equalizerService.setMode(4);
                                break;
                            case 4:
                                equalizerService.setMode(5);
                                break;
                            case 5:
                                equalizerService.setMode(6);
                                break;
                            case 6:
                                equalizerService.setMode(0);
                                break;
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        if (modePopup == null) {
            modePopup = new PopupWindow(content, modeTextView.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
            modePopup.setOutsideTouchable(true);

            try {
                modePopup.setBackgroundDrawable(new BitmapDrawable());
            } catch (Exception e) {
                e.printStackTrace();
            }
            modePopup.setFocusable(true);
            modePopup.setAnimationStyle(R.style.app_music_wave);
        }
    }

    /**
     * Copies the service's band levels into the sliders, through setInitDbValue when initOnly is
     * true and setDBValue otherwise, then names the curve. The name becomes the first preset whose
     * bands all match. With duplicate presets the earlier one wins, and with no match the custom
     * name stays and the add entry is offered. It does nothing without a service.
     */
    public final void syncBandsFromService(boolean initOnly) {
        try {
            if (equalizerService != null) {
                if (initOnly) {
                    for (int i = 0; i < bandSliders.length; i++) {
                        bandSliders[i].setInitDbValue(equalizerService.getBandLevel(i));
                    }
                } else {
                    for (int i = 0; i < bandSliders.length; i++) {
                        bandSliders[i].setDBValue(equalizerService.getBandLevel(i));
                    }
                }

                // The custom name is set and sent before the search, so if no preset matches, the
                // service already holds the custom name.
                presetNameView.setText(R.string.cst_string_custom);
                currentPresetName = getString(R.string.cst_string_custom);
                equalizerService.setPresetName(currentPresetName);
                showAddOption = true;

                if (presets == null) {
                    presets = presetRepository.getPresets();
                }

                for (int i = 0; i < presets.size(); i++) {
                    if (isPresetMatching(i)) {
                        presetNameView.setText(presets.get(i).getName());
                        currentPresetName = presets.get(i).getName();
                        if (equalizerService != null) {
                            equalizerService.setPresetName(currentPresetName);
                        }
                        showAddOption = false;
                        break;
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the container and creates one BandSeekBar per band from BandConfig, tags each with
     * its band index, then attaches one listener per band. The new sliders get levels only from a
     * later syncBandsFromService or preset change.
     */
    public final void initBandSliders() {
        bandSliders = new BandSeekBar[BandConfig.getBandCount()];
        bandContainer.removeAllViews();

        // In reversed order the loop inserts band i at position count - 1 - i. With 5 bands, band
        // 4 goes first and band 0 last, while the array index still equals the band index.
        if (ChangeTracker.Companion.getInstance().isReversed()) {
            for (int i = BandConfig.getBandCount() - 1; i >= 0; i--) {
                BandSeekBar item = new BandSeekBar(this);
                item.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                item.setTag(i);
                bandSliders[i] = item;
                bandContainer.addView(item, (BandConfig.getBandCount() - 1) - i);
            }
        } else {
            for (int i = 0; i < BandConfig.getBandCount(); i++) {
                BandSeekBar item = new BandSeekBar(this);
                item.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                item.setTag(i);
                bandSliders[i] = item;
                bandContainer.addView(item, i);
            }
        }

        for (int i = 0; i < BandConfig.getBandCount(); i++) {
            final int bandIndex = i;
            bandSliders[i].setOnSeekBarChangeListener(new BandSeekBar.OnBandChangeListener() {
                @Override
                public void onValueChanged(int value, boolean fromUser, boolean touching, boolean finished) {
                    try {
                        if (equalizerService != null) {
                            if (hapticReady) {
                                // Each change goes to the service at once, but only after
                                // hapticReady is set.
                                equalizerService.setBandLevel(bandIndex, value);
                                // Once the finger is off the slider, the name is recomputed by
                                // comparing the service's level string with Arrays.toString of
                                // each preset's levels. A match needs identical text, such as
                                // "[300, 0, -200]". The first match wins; without one, the custom
                                // name and the add entry return. The name reaches the service
                                // later, in onStopTracking.
                                if (!touching) {
                                    boolean matched = false;
                                    int matchedIndex = 0;
                                    String currentValuesString = equalizerService.getBandLevelsString();
                                    for (matchedIndex = 0; matchedIndex < presets.size(); matchedIndex++) {
                                        if (TextUtils.equals(currentValuesString, Arrays.toString(presets.get(matchedIndex).getBandLevels()))) {
                                            matched = true;
                                            break;
                                        }
                                    }
                                    if (matched) {
                                        presetNameView.setText(presets.get(matchedIndex).getName());
                                        currentPresetName = presets.get(matchedIndex).getName();
                                        showAddOption = false;
                                    } else {
                                        presetNameView.setText(R.string.cst_string_custom);
                                        currentPresetName = getString(R.string.cst_string_custom);
                                        showAddOption = true;
                                    }
                                }
                            }
                        }

                        // A 20 ms tick confirms a finished change, and only after the finger has
                        // lifted.
                        if (vibrationEnabled && hapticReady) {
                            if (!touching && finished) {
                                vibrator.vibrate(new long[]{0, 20}, -1);
                            }
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStep() {
                    if (vibrationEnabled) {
                        vibrator.vibrate(new long[]{0, 20}, -1);
                    }
                }

                // Releasing a slider sends the name that onValueChanged worked out.
                @Override
                public void onStopTracking() {
                    try {
                        if (equalizerService != null) {
                            equalizerService.setPresetName(currentPresetName);
                        }
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs only when the service is connected and the window has had focus, so whichever of
     * onServiceConnected and onWindowFocusChanged comes second does the work. It turns off the
     * service's background mode, then loads sliders, mode, knobs and enable states, picks the
     * front face and finally sets hapticReady. RequestHelper.request runs even when the service is
     * null.
     */
    public final void refreshFromServiceState() {
        if (!serviceConnected || !windowFocused) {
            return;
        }
        // Clearing the latch first makes this run once per connection, and a later focus change
        // returns early.
        serviceConnected = false;
        try {
            if (equalizerService != null) {
                equalizerService.setBackgroundMode(false);
                syncBandsFromService(true);
                int mode = equalizerService.getMode();
                // Service mode 0 shows modeNames[6], and mode k from 1 to 6 shows modeNames[k -
                // 1]. A value outside 0..6 leaves the label unchanged.
                switch (mode) {
                    case 0:
                        modeTextView.setText(modeNames[6]);
                        break;
                    case 1:
                        modeTextView.setText(modeNames[0]);
                        break;
                    case 2:
                        modeTextView.setText(modeNames[1]);
                        break;
                    case 3:
                        modeTextView.setText(modeNames[2]);
                        break;
                    case 4:
                        modeTextView.setText(modeNames[3]);
                        break;
                    case 5:
                        modeTextView.setText(modeNames[4]);
                        break;
                    case 6:
                        modeTextView.setText(modeNames[5]);
                        break;
                }

                // The knob angle is strength / 1000 times ANGLE_SPAN plus MIN_ANGLE, so strength
                // 1000 reaches MIN_ANGLE + ANGLE_SPAN. The step gets the same 0..12 value, so the
                // knob listener compares later turns against the loaded position.
                float strengthValue = equalizerService.getBassStrength();
                bassKnob.setDegree((strengthValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                bassArc.setDegree((strengthValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                bassStep = (int) (strengthValue / 1000 * 12);

                float virtualizerValue = equalizerService.getVirtualizerStrength();
                virtualizerKnob.setDegree((virtualizerValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                virtualizerArc.setDegree((virtualizerValue / 1000) * RotatView.ANGLE_SPAN + RotatView.MIN_ANGLE);
                virtualizerStep = (int) (virtualizerValue / 1000 * 12);

                if (!equalizerService.isEqEnabled()) {
                    for (int i = 0; i < bandSliders.length; i++) {
                        bandSliders[i].setEnable(false);
                        bandSliders[i].setEqEnable(false);
                    }
                    presetNameView.setEnabled(false);
                    modeTextView.setEnabled(false);

                    powerButton.setImageResource(R.drawable.ic_eq_power);
                    virtualizerKnob.setEnabled(false);
                    bassKnob.setEnabled(false);
                    presetNameView.setTextColor(Color.rgb(82, 82, 82));
                    modeTextView.setTextColor(Color.rgb(82, 82, 82));

                    bassArc.setImageResource(R.drawable.bg_bass_arc_disable);
                    virtualizerArc.setImageResource(R.drawable.bg_bass_arc_disable);
                } else {
                    presetNameView.setEnabled(true);
                    modeTextView.setEnabled(true);

                    powerButton.setImageResource(R.drawable.ic_eq_power1);
                    virtualizerKnob.setEnabled(true);
                    bassKnob.setEnabled(true);
                    presetNameView.setTextColor(Color.rgb(209, 209, 209));
                    modeTextView.setTextColor(Color.rgb(209, 209, 209));

                    bassArc.setImageResource(R.drawable.bg_bass_arc);
                    virtualizerArc.setImageResource(R.drawable.bg_bass_arc);
                }

                // The face is chosen from the launch intent. The activity's own action follows
                // startFromNotification, the Bass action shows visualizerFace, and any other
                // action falls back to startEqualizerFirst.
                String action = getIntent().getAction();
                if ("music.volume.equalizer.EQActivity".equals(action)) {
                    if (presetPopup != null && presetPopup.isShowing()) {
                        presetPopup.dismiss();
                    }
                    if (startFromNotification) {
                        if (visualizerFace.getVisibility() == View.INVISIBLE) {
                            if (visualizerManager != null) {
                                visualizerManager.hideVisuzlizer();
                            }
                            visualizerFace.setVisibility(View.VISIBLE);
                            equalizerFace.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (visualizerFace.getVisibility() == View.VISIBLE) {
                            visualizerFace.setVisibility(View.INVISIBLE);
                            equalizerFace.setVisibility(View.VISIBLE);
                        }
                    }
                } else if ("music.volume.equalizer.EQActivity".equals(action)) {
                    if (startFromNotification) {
                        visualizerFace.setVisibility(View.VISIBLE);
                        equalizerFace.setVisibility(View.INVISIBLE);
                    } else {
                        visualizerFace.setVisibility(View.INVISIBLE);
                        equalizerFace.setVisibility(View.VISIBLE);
                    }
                } else if ("music.volume.equalizer.EQActivity.Bass".equals(action)) {
                    equalizerFace.setVisibility(View.INVISIBLE);
                    visualizerFace.setVisibility(View.VISIBLE);
                } else if (startEqualizerFirst) {
                    visualizerFace.setVisibility(View.VISIBLE);
                    equalizerFace.setVisibility(View.INVISIBLE);
                } else {
                    visualizerFace.setVisibility(View.INVISIBLE);
                    equalizerFace.setVisibility(View.VISIBLE);
                }
                // The slide-in runs here and hapticReady is set last, so everything loaded above
                // happens while hapticReady is still false.
                animateBandContainer();
                hapticReady = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        RequestHelper.request(this);
    }

    /**
     * Removes the ad views and hides the container only when it has children. An empty container
     * is left as it is.
     */
    public void hideAdContainer() {
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Skips the update while the marquee settings dialog is showing, so the title views do not
     * change under the open dialog.
     */
    public final void updateMarqueeState(boolean isPlaying) {
        if (tipDialog == null || !tipDialog.isShowing()) {
            MarqueeEffectHelper.updateMarquee(this, new MarqueeSweepGradientView[]{titleMarqueeLeft, titleMarqueeRight}, isPlaying, false);
        }
    }

    /**
     * Runs only on API 28 and later, and only when band order is reversed. A zero-duration
     * translation holds the band container one scroll-view width to the side, right in RTL and
     * left otherwise. When it ends, a 3-second decelerating translation brings the container back
     * to 0.
     */
    public final void animateBandContainer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && ChangeTracker.Companion.getInstance().isReversed()) {
            Animation transition = new TranslateAnimation(0, RtlHelper.Companion.isRtl() ? bandScrollView.getWidth() : -bandScrollView.getWidth(), 0, 0);
            transition.setDuration(0);
            transition.setFillAfter(true);
            transition.setInterpolator(new AccelerateInterpolator());
            transition.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation transition = new TranslateAnimation(RtlHelper.Companion.isRtl() ? bandScrollView.getWidth() : -bandScrollView.getWidth(), 0, 0, 0);
                    transition.setDuration(3000);
                    transition.setFillAfter(true);
                    transition.setInterpolator(new DecelerateInterpolator());
                    bandContainer.setAnimation(transition);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }
            });
            bandContainer.setAnimation(transition);
        }
    }

    /**
     * Resets the ad state, then flips flipContainer about its center. Toward visualizerButton, the
     * visualizer is hidden first and the flip starts in its hide callback, so with no
     * visualizerManager nothing flips. Toward equalizerButton the flip starts at once, and
     * showVisualizer runs when it ends.
     */
    public final void flipToView(View view) {
        AdManager.getInstance().resetAdState();
        if (view == visualizerButton) {
            if (visualizerManager != null) {
                visualizerManager.hideVisuzlizer(new EqVisualizerManager.OnHideListener() {
                    @Override
                    public void onHideCallBack() {
                        float centerX = flipContainer.getWidth() / 2.0f;
                        float centerY = flipContainer.getHeight() / 2.0f;

                        FlipAnimation anim = new FlipAnimation(centerX, centerY, true);
                        anim.setProgressListener(new FlipAnimation.ProgressListener() {
                            @Override
                            public void onProgress(float interpolatedTime) {
                                // The faces swap once the animation passes its midpoint, 0.5, and
                                // fillAfter keeps the final transform.
                                if (interpolatedTime > 0.5f) {
                                    equalizerFace.setVisibility(View.INVISIBLE);
                                    visualizerFace.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        anim.setFillAfter(true);
                        flipContainer.startAnimation(anim);
                    }
                });
            }
        } else if (view == equalizerButton) {
            float centerX = flipContainer.getWidth() / 2.0f;
            float centerY = flipContainer.getHeight() / 2.0f;

            FlipAnimation anim = new FlipAnimation(centerX, centerY, false);
            anim.setProgressListener(new FlipAnimation.ProgressListener() {
                @Override
                public void onProgress(float interpolatedTime) {
                    if (interpolatedTime > 0.5f) {
                        equalizerFace.setVisibility(View.VISIBLE);
                        visualizerFace.setVisibility(View.INVISIBLE);
                    }
                }
            });
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (visualizerManager != null) {
                        visualizerManager.showVisualizer();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            anim.setFillAfter(true);
            flipContainer.startAnimation(anim);
        }
    }

    /**
     * Finds and wires every view. The volume boost view starts from the saved value and enabled
     * flag, the band sliders and marquee are built, and most buttons route to onClick. It must run
     * after setContentView and before any code that reads these view fields.
     */
    public void initView() {
        volumeBoostView = (VolumeBoostView) findViewById(R.id.volume_view);
        volumeBoostView.setVolumeMax(VolumeBoostEffect.VolumeBoostSupport.getMaxValue());
        volumeBoostView.setValue(VolumeBoostEffect.VolumeBoostSupport.getValue(this));
        volumeBoostView.setEnable(VolumeBoostEffect.VolumeBoostSupport.isEnabled(this));
        volumeBoostView.loadBitmaps();
        volumeBoostView.setOnPercentChangeListener(new VolumeBoostView.VolumeListener() {
            @Override
            public void onTouchEnd() {
                onVolumeBoostTouch(false);
            }

            @Override
            public void onDragged() {
                if (vibrationEnabled) {
                    vibrator.vibrate(new long[]{0, 20}, -1);
                }
            }

            @Override
            public void onToggled(boolean enabled) {
                // Unlike onVolumeBoostEnableChanged, a toggle from the view is saved as well as
                // sent to the service.
                VolumeBoostEffect.VolumeBoostSupport.saveEnabled(EQActivity.this, enabled);
                volumeBoostView.setEnable(enabled);
                volumeBoostView.loadBitmaps();
                if (equalizerService != null) {
                    try {
                        equalizerService.setVolumeBoostEnabled(enabled);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDragEnd(VolumeBoostView view) {
                // The value is saved only when a drag ends, while onPercentChanged sends each
                // intermediate value to the service.
                VolumeBoostEffect.VolumeBoostSupport.saveValue(EQActivity.this, view.getValue());
            }

            @Override
            public void onPercentChanged(int progress) {
                if (equalizerService != null) {
                    try {
                        equalizerService.setVolumeBoostValue(progress);
                        // The dB label is visible only while the value is changing. onDrawn
                        // hides it again.
                        volumeDbView.setVisibility(View.VISIBLE);
                        volumeSymbolView.setVisibility(View.VISIBLE);
                        volumeDbView.setText(VolumeBoostEffect.VolumeBoostSupport.toDisplayValue(progress) + "");
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDrawn() {
                volumeDbView.setVisibility(View.INVISIBLE);
                volumeSymbolView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onDragStart() {
                onVolumeBoostTouch(true);
            }
        });

        bandScrollView = (EqHorizontalScrollView) findViewById(R.id.equalizer1);
        bandContainer = (EqHorizontalLinearLayoutCompat) findViewById(R.id.equalizer);
        initBandSliders();
        initMarqueeViews();

        adContainer = (LinearLayout) findViewById(R.id.ad_container);
        presetEmptyView = findViewById(R.id.preset_empty_view);
        presetEmptyIcon = (ImageView) findViewById(R.id.preset_empty_icon);
        presetEmptyText = (TextView) findViewById(R.id.preset_empty_text);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        flipContainer = findViewById(R.id.content_root);
        equalizerFace = findViewById(R.id.basic_orientation_menu);
        visualizerFace = findViewById(R.id.flow_orientation_menu);

        playButton = (ImageView) findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        visualizerButton = findViewById(R.id.flow_button);
        visualizerButton.setOnClickListener(this);

        settingsButton = findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(this);

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
        // A long press on back asks EQService to close through its close action, then releases the
        // visualizer and finishes. A plain press goes to onBackPressed instead.
        backButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(EQActivity.this, EQService.class);
                intent.setAction(ActionNames.ActionNameProvider.getInstance(EQActivity.this).getCloseAction());
                startService(intent);
                if (vibrationEnabled && hapticReady) {
                    vibrator.vibrate(new long[]{0, 30}, -1);
                }
                if (visualizerManager != null) {
                    visualizerManager.release();
                    visualizerManager = null;
                }
                finish();
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        equalizerButton = findViewById(R.id.basic_button);
        equalizerButton.setOnClickListener(this);

        presetNameView = (TextView) findViewById(R.id.preset_name_text);
        presetNameView.setOnClickListener(this);
        modeTextView = (TextView) findViewById(R.id.tv_mode);
        modeTextView.setOnClickListener(this);

        volumeDbView = (TextView) findViewById(R.id.volume_db);
        volumeSymbolView = (TextView) findViewById(R.id.volume_symbol);

        powerButton = (ImageView) findViewById(R.id.power_button);
        powerButton.setOnClickListener(this);

        bassKnob = (RotatView) findViewById(R.id.rv_basic);
        virtualizerKnob = (RotatView) findViewById(R.id.rv_flow);

        // Both background arcs are drawn at 360 degrees as the full track behind the bass and
        // virtualizer progress arcs.
        ArcProgressView bassBgArc = (ArcProgressView) findViewById(R.id.apv_bass_bg_arc);
        bassBgArc.setImageResource(R.drawable.bg_arc_track);
        bassBgArc.setDegree(360);
        ArcProgressView vsBgArc = (ArcProgressView) findViewById(R.id.apv_vs_bg_arc);
        vsBgArc.setImageResource(R.drawable.bg_arc_track);
        vsBgArc.setDegree(360);

        bassArc = (ArcProgressView) findViewById(R.id.apv_bass_arc);
        virtualizerArc = (ArcProgressView) findViewById(R.id.apv_vs_arc);

        // The positions in modeNames are the popup positions mapped to service modes in
        // showModeMenu, and index 6 is read, so the array needs at least 7 entries.
        modeNames = getResources().getStringArray(R.array.cst_equalizer_models);

        // Releasing a knob sends the current preset name, as onStopTracking does for the sliders.
        bassKnob.setOnChangeListener(new RotatView.OnRotateListener() {
            @Override
            public void onRotateEnd() {
                if (equalizerService != null) {
                    try {
                        equalizerService.setPresetName(currentPresetName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDegreeChanged(float degree) {
                try {
                    // The haptic step is getFraction() times 12, truncated. A vibration fires
                    // each time that integer changes.
                    int newStep = (int) (bassKnob.getFraction() * 12);
                    if (bassStep != newStep) {
                        if (vibrationEnabled && hapticReady) {
                            vibrator.vibrate(new long[]{0, 20}, -1);
                        }
                        bassStep = newStep;
                    }
                    // Without a service the haptic step is still tracked, but nothing is sent and
                    // the arc is not moved.
                    if (equalizerService == null || bassArc == null) {
                        return;
                    }
                    // The strength sent is getFraction() times 1000, the same 0..1000 scale
                    // that the broadcast handler divides back into an angle.
                    equalizerService.setBassStrength((int) (bassKnob.getFraction() * 1000));
                    bassArc.setDegree(bassKnob.getDegree());
                    // 360 / 16 is integer division and gives 22, so an extra tick fires whenever
                    // the truncated angle is a multiple of 22, such as 44 or 66.
                    if (((int) bassKnob.getDegree()) % (360 / 16) == 0) {
                        if (vibrationEnabled && hapticReady) {
                            if (vibrator != null) {
                                vibrator.vibrate(new long[]{0, 20}, -1);
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });

        virtualizerKnob.setOnChangeListener(new RotatView.OnRotateListener() {
            @Override
            public void onRotateEnd() {
                if (equalizerService != null) {
                    try {
                        equalizerService.setPresetName(currentPresetName);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDegreeChanged(float degree) {
                try {
                    // Same step and tick logic as the bass knob, using virtualizerStep.
                    int newStep = (int) (virtualizerKnob.getFraction() * 12);
                    if (virtualizerStep != newStep) {
                        if (vibrationEnabled && hapticReady) {
                            vibrator.vibrate(new long[]{0, 20}, -1);
                        }
                        virtualizerStep = newStep;
                    }
                    if (equalizerService == null || bassArc == null) {
                        return;
                    }
                    // Uses the same 0..1000 scale as the bass knob, which the virtualizer
                    // broadcast branch divides back into an angle.
                    equalizerService.setVirtualizerStrength((int) (virtualizerKnob.getFraction() * 1000));
                    virtualizerArc.setDegree(virtualizerKnob.getDegree());
                    if (((int) virtualizerKnob.getDegree()) % (360 / 16) == 0) {
                        if (vibrationEnabled && hapticReady) {
                            if (vibrator != null) {
                                vibrator.vibrate(new long[]{0, 20}, -1);
                            }
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onExitAdsLoaded(ArrayList<ExitAdItem> data) {
        PromotionUtils.setExitAds(data);
        PromotionUtils.preloadExitDialog(this);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each helper gets the result in turn. The preset name is sent again when RequestHelper
        // reports that it handled the code.
        super.onActivityResult(requestCode, resultCode, data);
        if (RequestHelper.isHandled(this, requestCode) && equalizerService != null) {
            try {
                equalizerService.setPresetName(currentPresetName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        PromotionUtils.onActivityResult(this, requestCode, resultCode);
        if (visualizerManager != null) {
            visualizerManager.onActivityResult(requestCode);
            // This code also resets the ad state, but only while a visualizer manager exists.
            if (requestCode == 512) {
                AdManager.getInstance().resetAdState();
            }
        }
        if (tipDialog != null) {
            tipDialog.onOverlayResult(requestCode);
        }
        MarqueeEffectHelper.onActivityResult(this, requestCode);
        // REQUEST_SETTINGS_CODE is the settings screen. The ad container is removed if the user is
        // now ad-free.
        if (requestCode == REQUEST_SETTINGS_CODE) {
            if (PromotionUtils.isAdFree(EQActivity.this)) {
                hideAdContainer();
            }
            // With this result code the marquee theme is applied, and the marquee settings dialog
            // is built in a post to titleMarqueeLeft so its width is read later. The dialog is 20
            // dp narrower than that width and raised by 16 dp.
            if (resultCode == 61) {
                if (!EQActivity.this.isFinishing()) {
                    applyMarqueeTheme();
                    titleMarqueeLeft.post(new Runnable() {
                        @Override
                        public void run() {
                            tipDialog = new MarqueeSettingsDialog(EQActivity.this, titleMarqueeLeft.getWidth() - dpToPx(20), false, new MarqueeSweepGradientView[]{titleMarqueeLeft, titleMarqueeRight}, marqueeMask, (MarqueeSweepGradientView) findViewById(R.id.marquee_tip_custom));
                            tipDialog.setCancelable(false);
                            Window window = tipDialog.getWindow();
                            if (window != null) {
                                WindowManager.LayoutParams lp = window.getAttributes();
                                lp.y = -dpToPx(16);
                                window.setAttributes(lp);
                            }
                            // Checked again inside the post, because the activity can finish
                            // between posting and running.
                            if (EQActivity.this.isFinishing() || EQActivity.this.isDestroyed()) {
                                return;
                            }
                            tipDialog.show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to MarqueeEffectHelper, and the callback it calls shows the exit dialog. super
        // is not called, so this method itself does not finish the activity.
        MarqueeEffectHelper.handleBackPressed(this, titleMarqueeLeft, new MarqueeEffectHelper.BackCallback() {
            @Override
            public void onBackPressed() {
                if (EQActivity.this.isFinishing() || EQActivity.this.isDestroyed()) {
                    return;
                }
                PromotionUtils.showExitDialog(EQActivity.this, true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == cancelButton) {
            alertDialog.cancel();
        } else if (view == rateButton) {
            try {
                // First tries the store app's launch intent, turned into a view intent for the
                // market URI. If that throws, for example when the app is absent and
                // getLaunchIntentForPackage returns null, a plain view intent for the same URI is
                // tried.
                Uri uri = Uri.parse("market://details?id=music.volume.equalizer.pro");
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.vending").setAction(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Uri uri = Uri.parse("market://details?id=music.volume.equalizer.pro");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } else if (view == visualizerButton) {
            flipToView(visualizerButton);
        } else if (view == settingsButton) {
            // If an interstitial is shown, settings open only after it is closed. Otherwise they
            // open at once. Either way the result comes back under REQUEST_SETTINGS_CODE.
            if (AdManager.getInstance().showInterstitial(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(EQActivity.this, Settings2Activity.class);
                    startActivityForResult(intent, REQUEST_SETTINGS_CODE);
                }
            })) {

            } else {
                Intent intent = new Intent(EQActivity.this, Settings2Activity.class);
                startActivityForResult(intent, REQUEST_SETTINGS_CODE);
            }
        } else if (view == backButton) {
            onBackPressed();
        } else if (view == equalizerButton) {
            flipToView(equalizerButton);
        } else if (view == powerButton) {
            // Toggles the EQ by inverting the state the service reports. This handler changes no
            // views; the enabled and disabled looks are drawn by the EQ-state branch of
            // stateReceiver and by refreshFromServiceState.
            if (vibrationEnabled && hapticReady) {
                vibrator.vibrate(new long[]{0, 30}, -1);
            }
            try {
                if (equalizerService != null) {
                    equalizerService.setEqEnabled(!equalizerService.isEqEnabled());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (view == presetNameView) {
            // showPresetMenu builds a fresh popup, which is then shown under the name view; a
            // failure to show is only logged.
            showPresetMenu();
            if (presetPopup != null) {
                if (presetPopup.isShowing()) {
                    presetPopup.dismiss();
                } else {
                    try {
                        presetPopup.showAsDropDown(view, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (view == modeTextView) {

            // showModeMenu makes sure modePopup exists before it is toggled here.
            showModeMenu();
            if (modePopup.isShowing()) {
                modePopup.dismiss();
            } else {
                modePopup.showAsDropDown(view, 0, 0);
            }
        } else if (view == playButton) {
            // The sidebar opens only while the activity is alive and the helper exists.
            if (sidebarHelper != null && !isFinishing() && !isDestroyed()) {
                sidebarHelper.show();
            }
        }
    }

    /**
     * Starts the service, sets up layout, preferences, presets and the receiver, builds the views,
     * loads promotions and ads, then leaves binding to layoutWaiter until the layout has a size.
     * startService can throw IllegalStateException, for example when the app is in the background;
     * that is logged and ignored.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            startService(new Intent(this, EQService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        ActivityInitializer.init(this);

        // Phones are locked to portrait and tablets are left free, except on API 26, where no
        // orientation is requested.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(isTablet(this) ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(isTablet(this) ? R.layout.activity_equalizer_pad2 : R.layout.cst_activity_equalizer);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        preferences.registerOnSharedPreferenceChangeListener(this);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        presetRepository = new DbPresetSource(this);
        presets = presetRepository.getPresets();

        // Registers every action stateReceiver handles, including the activity's own action
        // string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getExitAction());
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getEqStateAction());
        filter.addAction(PlayStateActions.Companion.getPlayStateAction(this));
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getVolumeBoostOffAction());
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getPresetChangedAction());
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getBassChangedAction());
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getVirtualizerChangedAction());
        filter.addAction(ActionNames.ActionNameProvider.getInstance(this).getBandsChangedAction());
        filter.addAction("music.volume.equalizer.EQActivity");
        registerReceiver(stateReceiver, filter);

        // Read before initView so the first refresh can use them. onSharedPreferenceChanged keeps
        // them current afterwards.
        startEqualizerFirst = preferences.getBoolean("start_equalizer_first", false);
        startFromNotification = preferences.getBoolean("start_equalizer_from_notification", false);

        initView();
        // Sets the first play-button and marquee state from whether music is active now; the
        // play-state broadcast updates it later.
        if (audioManager.isMusicActive()) {
            playButton.setVisibility(View.GONE);
            updateMarqueeState(true);
        } else {
            playButton.setVisibility(View.VISIBLE);
            updateMarqueeState(false);
        }
        PromotionUtils.loadAppList(this, "/MediaAppList.xml");
        PromotionUtils.loadExitAds(this, this);

        // Ads load only for users who are not ad-free. The banner goes into adContainer only when
        // the factory returns a layout.
        if (!PromotionUtils.isAdFree(this)) {
            AdManager.getInstance().loadInterstitial(EQActivity.this, 4);
            adLayout = AdLayoutFactory.Companion.create(this);
            if (adLayout != null) {
                adContainer.addView(adLayout);
                adView = AdManager.getInstance().loadBanner(this, adLayout);
            }
        }

        // Binding waits for layoutWaiter to see a laid-out root.
        layoutHandler.post(layoutWaiter);

        visualizerManager = new EqVisualizerManager(this);
        sidebarHelper = new SidebarHelper(this, 4);
    }

    @Override
    public void onDestroy() {
        // Tears down ad views, helpers, the service binding, the receiver and preference listener,
        // and the preset list. hapticReady is cleared before unbinding, so late callbacks neither
        // send band levels nor fire most vibrations.
        if (adView != null) {
            adView.destroy();
        }
        if (adLayout != null) {
            adLayout.removeAllViews();
            adLayout = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
        CleanupHelper.clear();
        FloatingHelper.release();
        hapticReady = false;
        EqServiceBinder.unbind(serviceToken);
        unregisterReceiver(stateReceiver);
        preferences.unregisterOnSharedPreferenceChangeListener(this);
        PromotionUtils.release();
        if (presets != null) {
            presets.clear();
            presets = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (visualizerManager != null) {
            // Passes the finishing state to the visualizer and drops the manager when finishing.
            // It also stops periodicUpdate by clearing resumed and removing the callback.
            visualizerManager.onPause(EQActivity.this.isFinishing());
            if (isFinishing()) {
                visualizerManager = null;
            }
        }

        resumed = false;
        uiHandler.removeCallbacks(periodicUpdate);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are passed on to the visualizer manager when it exists.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (visualizerManager != null) {
            visualizerManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        // Refreshes state that may have changed while paused: the marquee dialog's floating state,
        // the play button and marquee from isMusicActive, and any pending promotion dialog.
        // periodicUpdate restarts only when its three views exist.
        super.onResume();
        if (tipDialog != null) {
            tipDialog.syncFloatingState();
        }
        PromotionUtils.onResume(this);
        invalidateOptionsMenu();
        resumed = true;
        if (presetEmptyView != null && presetEmptyIcon != null && presetEmptyText != null) {
            uiHandler.post(periodicUpdate);
        }
        if (playButton != null) {
            if (audioManager.isMusicActive()) {
                playButton.setVisibility(View.GONE);
                updateMarqueeState(true);
            } else {
                playButton.setVisibility(View.VISIBLE);
                updateMarqueeState(false);
            }
        }

        if (PromotionUtils.hasPendingDialog()) {
            PromotionUtils.showPendingDialog(this);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Keeps the three preference fields current, with the same defaults as their first reads:
        // true for vibration, false for the two start options.
        if ("enable_vibration".equals(key)) {
            vibrationEnabled = preferences.getBoolean("enable_vibration", true);
        } else if ("start_equalizer_from_notification".equals(key)) {
            startFromNotification = preferences.getBoolean("start_equalizer_from_notification", false);
        } else if ("start_equalizer_first".equals(key)) {
            startEqualizerFirst = preferences.getBoolean("start_equalizer_first", false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PromotionUtils.onStart(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // windowFocused is set on any focus change, gained or lost, and the refresh is tried
        // again. It does work only on the first call after a new connection.
        super.onWindowFocusChanged(hasFocus);
        windowFocused = true;
        refreshFromServiceState();
    }

    @Override
    public RecommendStyle getRecommendStyle() {
        // Supplies the install button, title, background and default icon colors for the
        // recommendation screen from the app's recommend color resources.
        RecommendStyleBuilder builder = new RecommendStyleBuilder();
        builder.setInstallButtonColor(getResources().getColor(R.color.cst_btn_recommend_install_bg));
        builder.setInstallTextColor(getResources().getColor(R.color.cst_btn_recommend_install_text));
        builder.setTitleBackgroundColor(getResources().getColor(R.color.cst_recommend_title_bg));
        builder.setBackgroundColor(getResources().getColor(R.color.cst_recommend_bg));
        builder.setDefaultIconColor(getResources().getColor(R.color.cst_recommend_default_icon));
        return builder.build();
    }
}
