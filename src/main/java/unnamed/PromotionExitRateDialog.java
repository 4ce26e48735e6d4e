/*
 * A bottom exit dialog that asks the user for a one-to-five star rating, can show a promoted app
 * and a native ad, and decides whether leaving it also finishes the host activity. newInstance
 * stores the flags, onCreate reads them back, and onViewCreated wires the views, the ad loading
 * and the gift grid. Most taps go through the single onClick, which reads the chosen star index
 * back from the rate button's tag. A broadcast receiver registered in onViewCreated lets other
 * code dismiss the dialog, and onDestroy unregisters it. showRatedView swaps the star UI for the
 * gift grid once a rating exists.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.coocent.android.xmlparser.widget.view.MarqueeButton;

import music.volume.equalizer.R;

public class PromotionExitRateDialog extends BaseDialogFragment implements View.OnClickListener {

    public static final String CLASS_NAME = PromotionExitRateDialog.class.getCanonicalName();

    public ConstraintLayout mExitLayout;
    public Group mGroupRate;
    public ImageSwitcher mImageSwitcher;
    public LottieAnimationView mAnimationView;
    public ConstraintLayout mGiftLayout;
    public MarqueeButton mBtnRate;
    public ConstraintLayout mRatedGiftLayout;

    /**
     * The five star views in order. A star's position here is the rating minus one, and that
     * position is also the key into mArrRes.
     */
    public List<View> mStarList;
    /**
     * Maps star index 0 to 4 to the matching rating drawable, so index 2 shows ic_rating_3_star.
     */
    public SparseIntArray mArrRes;

    public BroadcastReceiver mReceiver;
    /**
     * Starts from the "is_rated" argument and becomes true once a rating is submitted. After that,
     * the rate button acts only as a cancel button.
     */
    public boolean mIsRated;
    /**
     * When true, the exit button tries the exit ad before finishing the activity.
     */
    public boolean mShowPromotion;
    public ArrayList<ExitAdItem> mExitAdItems;
    /**
     * The first promoted item, shown in the gift layout. It stays null when the item list is empty
     * or the dialog opens as already rated.
     */
    public ExitAdItem mFirstExitAdItem;

    public SharedPreferences mSharedPref;

    /**
     * These defaults apply only when no arguments are set, because onCreate overwrites them from
     * the Bundle.
     */
    public PromotionExitRateDialog() {
        mIsRated = false;
        mShowPromotion = false;
    }

    /**
     * The flags travel in the arguments Bundle so they survive fragment recreation. The keys
     * "is_rated" and "show" must match the ones read in onCreate.
     */
    public static PromotionExitRateDialog newInstance(boolean isRated, boolean showPromotion) {
        PromotionExitRateDialog dialog = new PromotionExitRateDialog();
        Bundle args = new Bundle();
        args.putBoolean("is_rated", isRated);
        args.putBoolean("show", showPromotion);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog restored from saved state dismisses itself instead of rebuilding. The return
        // also skips reading the arguments and setting the style.
        if (savedInstanceState != null) {
            dismiss();
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            mIsRated = args.getBoolean("is_rated");
            mShowPromotion = args.getBoolean("show");
        }
        // setStyle has to run before the dialog is built, which is why it is called here and not
        // in onCreateView.
        setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Outside-touch cancelling and the navigation bar colour are both set only on API 21+. On
        // API 23+ the value from ColorAlphaUtils.setAlpha(bgColor, 51) is replaced right away by
        // the plain colour, so only API 21 and 22 keep it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                int bgColor = ResourceCompat.getColor(getDialog().getContext(), R.color.promotion_exit_dialog_background_color);
                window.setNavigationBarColor(ColorAlphaUtils.setAlpha(bgColor, 51));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.setNavigationBarColor(bgColor);
                }
            }
        }
        return inflater.inflate(R.layout.layout_dialog_bottom_exit_rate, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is cleared after unregistering so a later call cannot unregister the same
        // receiver twice.
        if (mReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        // The native ad layout owned by AdManager may sit inside mExitLayout. Removing all
        // children detaches it so addGiftView can attach it to a new parent later.
        if (mExitLayout != null) {
            mExitLayout.removeAllViews();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameLayout contentLayout = view.findViewById(R.id.layout_content);
        mExitLayout = view.findViewById(R.id.layout_exit);
        mGroupRate = view.findViewById(R.id.group_rate);
        Group mGroupStar = view.findViewById(R.id.group_star);
        mImageSwitcher = view.findViewById(R.id.is_star);
        AppCompatImageView mRate1 = view.findViewById(R.id.iv_1_star);
        AppCompatImageView mRate2 = view.findViewById(R.id.iv_2_star);
        AppCompatImageView mRate3 = view.findViewById(R.id.iv_3_star);
        AppCompatImageView mRate4 = view.findViewById(R.id.iv_4_star);
        AppCompatImageView mRate5 = view.findViewById(R.id.iv_5_star);
        mAnimationView = view.findViewById(R.id.animation_view);
        mGiftLayout = view.findViewById(R.id.layout_gift);
        AppCompatTextView mTitle = view.findViewById(R.id.tv_title);
        AppCompatTextView mDescription = view.findViewById(R.id.tv_description);
        AppCompatImageView mIcon = view.findViewById(R.id.iv_icon);
        Button mInstallBtn = view.findViewById(R.id.btn_install);
        mBtnRate = view.findViewById(R.id.btn_rate);
        MarqueeButton mExitBtn = view.findViewById(R.id.btn_exit);
        mRatedGiftLayout = view.findViewById(R.id.layout_rated_gift);
        RecyclerView mGiftRecyclerView = view.findViewById(R.id.rv_gift);

        // Despite its name, isRated holds PromotionUtils.isPromotionDisabled and not the mIsRated
        // argument. When true it suppresses the native ad and hides the gift layout.
        final boolean isRated = PromotionUtils.isPromotionDisabled(requireContext());
        if (!PromotionUtils.isNativeAdDisabled(requireContext()) && !isRated) {
            // A native ad layout that is already loaded is reused straight away. Otherwise a load
            // starts and the view is added from the callback.
            if (AdManager.getInstance().getNativeAdLayout() != null) {
                addGiftView();
            } else {
                AdManager.getInstance().loadNativeAd(requireActivity(), new AdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AdManager.getInstance().releaseNativeAd();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Posting to the main looper keeps the view change on the UI thread
                        // whatever thread the callback runs on. The layout is checked again
                        // because it may have been released by then.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (AdManager.getInstance().getNativeAdLayout() != null) {
                                addGiftView();
                            }
                        });
                    }
                });
            }
        }
        mSharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext());

        mExitAdItems = PromotionUtils.getExitAdItems();

        // The factory builds each child ImageView of the switcher to fill it. It must be set
        // before setImageResource, which needs those children.
        mImageSwitcher.setFactory(() -> {
            ImageView imageView = new AppCompatImageView(requireContext());
            imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        });

        // Before any star is tapped, the switcher shows the five-star image.
        mImageSwitcher.setImageResource(R.drawable.ic_rating_5_star);
        mImageSwitcher.setInAnimation(requireContext(), R.anim.anim_exit_dialog_enter_switch_image);
        mImageSwitcher.setOutAnimation(requireContext(), R.anim.anim_exit_dialog_exit_switch_image);

        if (mIsRated) {
            showRatedView();
        } else {
            mGroupRate.setVisibility(View.VISIBLE);
            mRatedGiftLayout.setVisibility(View.GONE);
            // In right-to-left layouts the Lottie animation is mirrored horizontally.
            if (LayoutDirectionUtils.isRtl(requireContext())) {
                mAnimationView.setScaleX(-1.0F);
            }
            ConstraintLayout constraintLayout = mGiftLayout;
            int visibility;
            // The promoted-app card is hidden when promotion is disabled or there are no items to
            // show.
            if (isRated || mExitAdItems == null || mExitAdItems.isEmpty()) {
                visibility = View.GONE;
            } else {
                visibility = View.VISIBLE;
            }
            constraintLayout.setVisibility(visibility);
            mStarList = new ArrayList<>(Arrays.asList(mRate1, mRate2, mRate3, mRate4, mRate5));

            mArrRes = new SparseIntArray();
            mArrRes.put(0, R.drawable.ic_rating_1_star);
            mArrRes.put(1, R.drawable.ic_rating_2_star);
            mArrRes.put(2, R.drawable.ic_rating_3_star);
            mArrRes.put(3, R.drawable.ic_rating_4_star);
            mArrRes.put(4, R.drawable.ic_rating_5_star);

            if (mExitAdItems != null && !mExitAdItems.isEmpty()) {
                mFirstExitAdItem = mExitAdItems.get(0);
                LocalizedTextHelper.setTitle(mTitle, LocalizedTextHelper.getTitles(requireContext()), mFirstExitAdItem.getTitle(), mFirstExitAdItem.getTitle());
                LocalizedTextHelper.setDescription(mDescription, LocalizedTextHelper.getDescriptions(requireContext()), mFirstExitAdItem.getDescription(), mFirstExitAdItem.getDefaultDescription());
                // The icon is set from the returned bitmap when that is non-null, and again from
                // the callback when it delivers one, which covers both an immediate and a later
                // result.
                Bitmap bitmap = new BitmapLoader().loadBitmap(PromotionUtils.iconCachePath, mFirstExitAdItem, (key, bitmap1) -> {
                    if (bitmap1 != null) {
                        mIcon.setImageBitmap(bitmap1);
                    }
                });
                if (bitmap != null) {
                    mIcon.setImageBitmap(bitmap);
                }
            }
            // When the intro animation ends it is hidden and the star group is shown in its place.
            mAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    mAnimationView.setVisibility(View.INVISIBLE);
                    mGroupStar.setVisibility(View.VISIBLE);
                }
            });

            for (View star : mStarList) {
                star.setOnClickListener(this);
            }
            mGiftLayout.setOnClickListener(this);
            mInstallBtn.setOnClickListener(this);
        }
        mGiftRecyclerView.setHasFixedSize(true);
        // Four columns with vertical scrolling turned off, so the grid lays out every row at full
        // height instead of scrolling.
        mGiftRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        final GiftAdapter giftAdapter = new GiftAdapter(requireContext(), mExitAdItems, R.layout.item_exit_fullscreen_gift, 8, false);
        mGiftRecyclerView.setAdapter(giftAdapter);
        // A tapped grid item is marked as an external launch and then opened in the store. The
        // referrer is URL-encoded: %3D stands for "=" and %26 for "&".
        giftAdapter.setOnItemClickListener(item -> {
            PromotionUtils.setExternalLaunch(true);
            PromotionUtils.openStore(requireActivity(), item.getPackageName(), "&referrer=utm_source%3Dexamplevendor_exit_bottom_ad_" + PromotionUtils.getUtmSuffix() + "%26utm_medium%3Dclick_download");
        });


        contentLayout.setOnClickListener(this);
        // mExitLayout has no branch in onClick, so this listener only consumes taps on it.
        mExitLayout.setOnClickListener(this);
        mBtnRate.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);

        // Scoping the action with the package name means only the "<package>.DISMISS_RATE"
        // broadcast dismisses the dialog.
        String mExitAction = requireContext().getPackageName() + ".DISMISS_RATE";
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (TextUtils.equals(action, mExitAction)) {
                    dismiss();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(mExitAction);
        requireContext().registerReceiver(mReceiver, intentFilter);
    }

    /**
     * This hides the rating controls and the gift card, shows the rated gift grid, and restyles
     * the rate button as an enabled Cancel button. A later tap on it then only dismisses the
     * dialog, because mIsRated is true.
     */
    public final void showRatedView() {
        mGiftLayout.setVisibility(View.INVISIBLE);
        mGroupRate.setVisibility(View.INVISIBLE);
        mRatedGiftLayout.setVisibility(View.VISIBLE);
        mBtnRate.setBackground(ResourceCompat.getDrawable(requireContext(), R.drawable.drawable_bg_exit_activity_exit_btn));
        mBtnRate.setTextColor(ResourceCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary));
        mBtnRate.setText(android.R.string.cancel);
        mBtnRate.setEnabled(true);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_1_star || id == R.id.iv_2_star || id == R.id.iv_3_star || id == R.id.iv_4_star || id == R.id.iv_5_star) {
            mBtnRate.setEnabled(true);
            // Tapping a star during the intro animation hides and stops the animation at once.
            if (mAnimationView.isAnimating()) {
                mAnimationView.setVisibility(View.INVISIBLE);
                mAnimationView.cancelAnimation();
            }
            // The index is zero-based. Tapping the third star gives 2, so stars 0 to 2 are
            // selected, the switcher shows ic_rating_3_star, and the tag becomes 2.
            int star = mStarList.indexOf(view);
            for (int i = 0; i < mStarList.size(); i++) {
                mStarList.get(i).setSelected(i <= star);
            }
            mImageSwitcher.setImageResource(mArrRes.get(star));
            mBtnRate.setTag(star);
        } else {
            if (id == R.id.layout_gift || id == R.id.btn_install) {
                if (mFirstExitAdItem != null) {
                    PromotionUtils.setExternalLaunch(true);
                    PromotionUtils.openStore(requireActivity(), mFirstExitAdItem.getPackageName(), "&referrer=utm_source%3Dexamplevendor_exit_bottom_ad_" + PromotionUtils.getUtmSuffix() + "%26utm_medium%3Dclick_download");
                }
            } else if (id == R.id.btn_rate) {
                if (!mIsRated) {
                    // A null tag means no star was chosen. In that case nothing is logged or
                    // saved, and the code goes straight to the show-or-dismiss step below.
                    if (mBtnRate.getTag() != null) {
                        int star = (int) mBtnRate.getTag();
                        // The event records the one-based rating, so tag 4 is logged as "5".
                        PromotionUtils.logEvent(requireContext(), "rate_star", new ParamPair<>("rate_star_with_anim", (star + 1) + ""));
                        // One to four stars (index 0 to 3) are only recorded locally with a toast.
                        // Five stars (index 4) also open the rate page. Both paths save APP_RATE
                        // as true.
                        if (star < mStarList.size() - 1) {
                            mIsRated = true;
                            Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                            mSharedPref.edit().putBoolean("APP_RATE", true).apply();
                        } else if (star == mStarList.size() - 1) {
                            PromotionUtils.setExternalLaunch(true);
                            mIsRated = true;
                            FeedbackHelper.openRatePage(requireContext());
                            Toast.makeText(requireContext(), R.string.coocent_rate_feedback_message, Toast.LENGTH_SHORT).show();
                            mSharedPref.edit().putBoolean("APP_RATE", true).apply();
                        }
                    }
                    // The rated gift view appears only when promoted items exist and promotion is
                    // enabled. Otherwise the dialog closes and the host activity finishes.
                    if (mExitAdItems != null && !mExitAdItems.isEmpty()) {
                        if (!PromotionUtils.isPromotionDisabled(requireContext())) {
                            showRatedView();
                        } else {
                            dismiss();
                            requireActivity().finish();
                        }
                    } else {
                        dismiss();
                        requireActivity().finish();
                    }
                } else {
                    // Once a rating exists, the rate button only dismisses the dialog and leaves
                    // the activity running.
                    dismiss();
                }
            } else if (id == R.id.layout_content) {
                dismiss();
            } else if (id == R.id.btn_exit) {
                // The dialog is dismissed first. If promotion is on and the exit ad is ready, the
                // ad is shown. A successful show returns without finishing, and a failed or
                // unavailable ad falls through to finish the activity.
                dismiss();
                if (mShowPromotion && AdManager.getInstance().isExitAdReady()) {
                    boolean result = AdManager.getInstance().showExitAd();
                    PromotionUtils.setExitAdShown(result);
                    if (result) {
                        return;
                    }
                }
                requireActivity().finish();
            }

        }
    }

    /**
     * This moves the shared native ad layout into mExitLayout, below the dialog content and above
     * layout_rate.
     */
    public final void addGiftView() {
        // The ad may finish loading after the fragment has detached. In that case there is no
        // context and nothing to add to.
        if (getContext() == null) {
            return;
        }
        FrameLayout adView = AdManager.getInstance().getNativeAdLayout();
        // An empty ad layout has nothing to display, so it is not attached.
        if (adView.getChildCount() == 0) {
            return;
        }
        // A View can only have one parent. Adding one that is still attached elsewhere throws
        // IllegalStateException.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        // MATCH_CONSTRAINT together with the start and end constraints to the parent makes the ad
        // span the full width, pinned just above layout_rate.
        ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomToTop = R.id.layout_rate;
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        mExitLayout.addView(adView, lp);
        // The background is painted only once an ad has actually been added.
        mExitLayout.setBackgroundColor(ResourceCompat.getColor(getContext(), R.color.promotion_exit_dialog_background_color));
    }
}
