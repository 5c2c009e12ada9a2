package app.util;

import analytics.BaseEvent;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import com.iflytek.cloud.msc.util.log.DebugLog;
import com.sina.finance.hook.PrivacyHook;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Proxy;
import java.net.Socket;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.util.ObjectsCompat;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import logging.Logger2;

import okio.Okio;
import okio.Sink;
import okio.Source;

import tracking.EventFlusher;

/**
 * Static colour, hashing, reflection, byte-string and HTTP helpers. The instance methods at the
 * bottom are mostly empty or return fixed values.
 */
public class AppUtils {
    public static String intString = "";
    public static AppUtils sharedInstance;
    /**
     * coneResponseMatrix and inverseConeResponseMatrix are inverses of each other; row 1 times
     * column 1 gives about 0.99999. Change them together.
     */
    public static final float[][] coneResponseMatrix = {{0.401288F, 0.650173F, -0.051461F},
            {-0.250268F, 1.204414F, 0.045854F}, {-0.002079F, 0.048952F, 0.953127F}};
    public static final float[][] inverseConeResponseMatrix = {{1.8620678F, -1.0112547F, 0.14918678F},
            {0.38752654F, 0.62144744F, -0.00897398F}, {-0.0158415F, -0.03412294F, 1.0499644F}};
    /**
     * Y is scaled to 100 to match channelToLinear, which returns 0 to 100.
     */
    public static final float[] whitePointD65 = {95.047F, 100.0F, 108.883F};
    /**
     * Each row sums to the matching entry of whitePointD65 divided by 100. Linear white (100, 100,
     * 100) gives X = 95.047, Y = 100, Z = 108.883. The middle row gives luminance.
     */
    public static final float[][] srgbToXyz = {{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
            {0.01932141F, 0.11916382F, 0.9503448F}};
    /**
     * In every attribute array the position is the index used to read the resulting TypedArray.
     * Reordering or inserting an entry shifts every later index.
     */
    public static final int[] srlSpinnerColorAttrs = {cn.com.galvevio.finance.tv.R.attr.srlAnimatingColor,
            cn.com.galvevio.finance.tv.R.attr.srlClassicsSpinnerStyle, cn.com.galvevio.finance.tv.R.attr.srlNormalColor};
    public static final int[] srlHorizontalDragAttrs = {cn.com.galvevio.finance.tv.R.attr.srlAccentColor,
            cn.com.galvevio.finance.tv.R.attr.srlEnableHorizontalDrag, cn.com.galvevio.finance.tv.R.attr.srlPrimaryColor};
    public static final int[] refreshLayoutAttrs = {android.R.attr.clipChildren, android.R.attr.clipToPadding,
            cn.com.galvevio.finance.tv.R.attr.srlAccentColor, cn.com.galvevio.finance.tv.R.attr.srlDisableContentWhenLoading,
            cn.com.galvevio.finance.tv.R.attr.srlDisableContentWhenRefresh, cn.com.galvevio.finance.tv.R.attr.srlDragRate,
            cn.com.galvevio.finance.tv.R.attr.srlEnableAutoLoadMore,
            cn.com.galvevio.finance.tv.R.attr.srlEnableClipFooterWhenFixedBehind,
            cn.com.galvevio.finance.tv.R.attr.srlEnableClipHeaderWhenFixedBehind,
            cn.com.galvevio.finance.tv.R.attr.srlEnableFooterFollowWhenLoadFinished,
            cn.com.galvevio.finance.tv.R.attr.srlEnableFooterFollowWhenNoMoreData,
            cn.com.galvevio.finance.tv.R.attr.srlEnableFooterTranslationContent,
            cn.com.galvevio.finance.tv.R.attr.srlEnableHeaderTranslationContent,
            cn.com.galvevio.finance.tv.R.attr.srlEnableLoadMore,
            cn.com.galvevio.finance.tv.R.attr.srlEnableLoadMoreWhenContentNotFull,
            cn.com.galvevio.finance.tv.R.attr.srlEnableNestedScrolling,
            cn.com.galvevio.finance.tv.R.attr.srlEnableOverScrollBounce,
            cn.com.galvevio.finance.tv.R.attr.srlEnableOverScrollDrag,
            cn.com.galvevio.finance.tv.R.attr.srlEnablePreviewInEditMode,
            cn.com.galvevio.finance.tv.R.attr.srlEnablePureScrollMode, cn.com.galvevio.finance.tv.R.attr.srlEnableRefresh,
            cn.com.galvevio.finance.tv.R.attr.srlEnableScrollContentWhenLoaded,
            cn.com.galvevio.finance.tv.R.attr.srlEnableScrollContentWhenRefreshed,
            cn.com.galvevio.finance.tv.R.attr.srlFixedFooterViewId, cn.com.galvevio.finance.tv.R.attr.srlFixedHeaderViewId,
            cn.com.galvevio.finance.tv.R.attr.srlFooterHeight, cn.com.galvevio.finance.tv.R.attr.srlFooterInsetStart,
            cn.com.galvevio.finance.tv.R.attr.srlFooterMaxDragRate,
            cn.com.galvevio.finance.tv.R.attr.srlFooterTranslationViewId,
            cn.com.galvevio.finance.tv.R.attr.srlFooterTriggerRate, cn.com.galvevio.finance.tv.R.attr.srlHeaderHeight,
            cn.com.galvevio.finance.tv.R.attr.srlHeaderInsetStart, cn.com.galvevio.finance.tv.R.attr.srlHeaderMaxDragRate,
            cn.com.galvevio.finance.tv.R.attr.srlHeaderTranslationViewId,
            cn.com.galvevio.finance.tv.R.attr.srlHeaderTriggerRate, cn.com.galvevio.finance.tv.R.attr.srlPrimaryColor,
            cn.com.galvevio.finance.tv.R.attr.srlReboundDuration};
    public static final int[] refreshLayoutChildAttrs = {cn.com.galvevio.finance.tv.R.attr.layout_srlBackgroundColor,
            cn.com.galvevio.finance.tv.R.attr.layout_srlSpinnerStyle};
    public static final int[] badgeAttrs = {cn.com.galvevio.finance.tv.R.attr.badgeBackgroundColor,
            cn.com.galvevio.finance.tv.R.attr.badgeStrokeColor, cn.com.galvevio.finance.tv.R.attr.badgeStrokeWidth};
    public static final int[] tabLayoutAttrs = {cn.com.galvevio.finance.tv.R.attr.tabLayoutBackground,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutContentStart, cn.com.galvevio.finance.tv.R.attr.tabLayoutDividerColor,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutDividerSize, cn.com.galvevio.finance.tv.R.attr.tabLayoutGravity,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutHorizontalGravity, cn.com.galvevio.finance.tv.R.attr.tabLayoutIcon,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicator,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorAnimationDuration,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorColor,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorFullWidth,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorGravity,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorHeight,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorMargin,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorTier,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorTransitionScroll,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorWidth,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorWidthAutoCal,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutIndicatorWidthScale,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutInlineLabel, cn.com.galvevio.finance.tv.R.attr.tabLayoutMaxWidth,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutMinWidth, cn.com.galvevio.finance.tv.R.attr.tabLayoutMode,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutPadding, cn.com.galvevio.finance.tv.R.attr.tabLayoutPaddingBottom,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutPaddingEnd, cn.com.galvevio.finance.tv.R.attr.tabLayoutPaddingStart,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutPaddingTop,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutScaleTransitionScroll, cn.com.galvevio.finance.tv.R.attr.tabLayoutSpace,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutTextBold, cn.com.galvevio.finance.tv.R.attr.tabLayoutTextColor,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutTextColorTransition,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutTextColorTransitionScroll,
            cn.com.galvevio.finance.tv.R.attr.tabLayoutTextSize, cn.com.galvevio.finance.tv.R.attr.tabLimitCount};
    public static final int[] tabViewAttrs = {android.R.attr.icon, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.background, android.R.attr.padding, android.R.attr.paddingTop, android.R.attr.paddingBottom,
            android.R.attr.layout, android.R.attr.text, android.R.attr.title, android.R.attr.paddingStart,
            android.R.attr.paddingEnd, android.R.attr.iconTint, cn.com.galvevio.finance.tv.R.attr.rippleColor,
            cn.com.galvevio.finance.tv.R.attr.unboundedRipple};
    public static final int[] actionBarAttrs = {com.tencent.mars.R.attr.background,
            com.tencent.mars.R.attr.backgroundSplit,
            com.tencent.mars.R.attr.backgroundStacked, com.tencent.mars.R.attr.contentInsetEnd,
            com.tencent.mars.R.attr.contentInsetEndWithActions, com.tencent.mars.R.attr.contentInsetLeft,
            com.tencent.mars.R.attr.contentInsetRight, com.tencent.mars.R.attr.contentInsetStart,
            com.tencent.mars.R.attr.contentInsetStartWithNavigation, com.tencent.mars.R.attr.customNavigationLayout,
            com.tencent.mars.R.attr.displayOptions, com.tencent.mars.R.attr.divider, com.tencent.mars.R.attr.elevation,
            com.tencent.mars.R.attr.height, com.tencent.mars.R.attr.hideOnContentScroll,
            com.tencent.mars.R.attr.homeAsUpIndicator, com.tencent.mars.R.attr.homeLayout, com.tencent.mars.R.attr.icon,
            com.tencent.mars.R.attr.indeterminateProgressStyle, com.tencent.mars.R.attr.itemPadding,
            com.tencent.mars.R.attr.logo, com.tencent.mars.R.attr.navigationMode, com.tencent.mars.R.attr.popupTheme,
            com.tencent.mars.R.attr.progressBarPadding, com.tencent.mars.R.attr.progressBarStyle,
            com.tencent.mars.R.attr.subtitle, com.tencent.mars.R.attr.subtitleTextStyle, com.tencent.mars.R.attr.title,
            com.tencent.mars.R.attr.titleTextStyle};
    public static final int[] layoutGravityAttrs = {android.R.attr.layout_gravity};
    public static final int[] minWidthAttrs = {android.R.attr.minWidth};
    public static final int[] actionModeAttrs = {com.tencent.mars.R.attr.background,
            com.tencent.mars.R.attr.backgroundSplit,
            com.tencent.mars.R.attr.closeItemLayout, com.tencent.mars.R.attr.height,
            com.tencent.mars.R.attr.subtitleTextStyle, com.tencent.mars.R.attr.titleTextStyle};
    public static final int[] alertDialogAttrs = {android.R.attr.layout, com.tencent.mars.R.attr.buttonIconDimen,
            com.tencent.mars.R.attr.buttonPanelSideLayout, com.tencent.mars.R.attr.listItemLayout,
            com.tencent.mars.R.attr.listLayout, com.tencent.mars.R.attr.multiChoiceItemLayout,
            com.tencent.mars.R.attr.showTitle, com.tencent.mars.R.attr.singleChoiceItemLayout};
    public static final int[] imageViewAttrs = {android.R.attr.src, com.tencent.mars.R.attr.srcCompat,
            com.tencent.mars.R.attr.tint, com.tencent.mars.R.attr.tintMode};
    public static final int[] seekBarAttrs = {android.R.attr.thumb, com.tencent.mars.R.attr.tickMark,
            com.tencent.mars.R.attr.tickMarkTint, com.tencent.mars.R.attr.tickMarkTintMode};
    public static final int[] textDrawableAttrs = {android.R.attr.textAppearance, android.R.attr.drawableTop,
            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
            android.R.attr.drawableStart, android.R.attr.drawableEnd};
    public static final int[] textViewAttrs = {android.R.attr.textAppearance,
            com.tencent.mars.R.attr.autoSizeMaxTextSize,
            com.tencent.mars.R.attr.autoSizeMinTextSize, com.tencent.mars.R.attr.autoSizePresetSizes,
            com.tencent.mars.R.attr.autoSizeStepGranularity, com.tencent.mars.R.attr.autoSizeTextType,
            cn.com.galvevio.finance.tv.R.attr.drawableBottomCompat, cn.com.galvevio.finance.tv.R.attr.drawableEndCompat,
            cn.com.galvevio.finance.tv.R.attr.drawableLeftCompat, cn.com.galvevio.finance.tv.R.attr.drawableRightCompat,
            cn.com.galvevio.finance.tv.R.attr.drawableStartCompat, cn.com.galvevio.finance.tv.R.attr.drawableTint,
            cn.com.galvevio.finance.tv.R.attr.drawableTintMode, cn.com.galvevio.finance.tv.R.attr.drawableTopCompat,
            cn.com.galvevio.finance.tv.R.attr.emojiCompatEnabled, com.tencent.mars.R.attr.firstBaselineToTopHeight,
            com.tencent.mars.R.attr.fontFamily, com.tencent.mars.R.attr.fontVariationSettings,
            com.tencent.mars.R.attr.lastBaselineToBottomHeight, com.tencent.mars.R.attr.lineHeight,
            com.tencent.mars.R.attr.textAllCaps, cn.com.galvevio.finance.tv.R.attr.textLocale};
    public static final int[] themeAttrs = {android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
            com.tencent.mars.R.attr.actionBarDivider, com.tencent.mars.R.attr.actionBarItemBackground,
            com.tencent.mars.R.attr.actionBarPopupTheme, com.tencent.mars.R.attr.actionBarSize,
            com.tencent.mars.R.attr.actionBarSplitStyle, com.tencent.mars.R.attr.actionBarStyle,
            com.tencent.mars.R.attr.actionBarTabBarStyle, com.tencent.mars.R.attr.actionBarTabStyle,
            com.tencent.mars.R.attr.actionBarTabTextStyle, com.tencent.mars.R.attr.actionBarTheme,
            com.tencent.mars.R.attr.actionBarWidgetTheme, com.tencent.mars.R.attr.actionButtonStyle,
            com.tencent.mars.R.attr.actionDropDownStyle, com.tencent.mars.R.attr.actionMenuTextAppearance,
            com.tencent.mars.R.attr.actionMenuTextColor, com.tencent.mars.R.attr.actionModeBackground,
            com.tencent.mars.R.attr.actionModeCloseButtonStyle,
            cn.com.galvevio.finance.tv.R.attr.actionModeCloseContentDescription,
            com.tencent.mars.R.attr.actionModeCloseDrawable, com.tencent.mars.R.attr.actionModeCopyDrawable,
            com.tencent.mars.R.attr.actionModeCutDrawable, com.tencent.mars.R.attr.actionModeFindDrawable,
            com.tencent.mars.R.attr.actionModePasteDrawable, com.tencent.mars.R.attr.actionModePopupWindowStyle,
            com.tencent.mars.R.attr.actionModeSelectAllDrawable, com.tencent.mars.R.attr.actionModeShareDrawable,
            com.tencent.mars.R.attr.actionModeSplitBackground, com.tencent.mars.R.attr.actionModeStyle,
            cn.com.galvevio.finance.tv.R.attr.actionModeTheme, com.tencent.mars.R.attr.actionModeWebSearchDrawable,
            com.tencent.mars.R.attr.actionOverflowButtonStyle, com.tencent.mars.R.attr.actionOverflowMenuStyle,
            com.tencent.mars.R.attr.activityChooserViewStyle, com.tencent.mars.R.attr.alertDialogButtonGroupStyle,
            com.tencent.mars.R.attr.alertDialogCenterButtons, com.tencent.mars.R.attr.alertDialogStyle,
            com.tencent.mars.R.attr.alertDialogTheme, com.tencent.mars.R.attr.autoCompleteTextViewStyle,
            com.tencent.mars.R.attr.borderlessButtonStyle, com.tencent.mars.R.attr.buttonBarButtonStyle,
            com.tencent.mars.R.attr.buttonBarNegativeButtonStyle, com.tencent.mars.R.attr.buttonBarNeutralButtonStyle,
            com.tencent.mars.R.attr.buttonBarPositiveButtonStyle, com.tencent.mars.R.attr.buttonBarStyle,
            com.tencent.mars.R.attr.buttonStyle, com.tencent.mars.R.attr.buttonStyleSmall,
            com.tencent.mars.R.attr.checkboxStyle, com.tencent.mars.R.attr.checkedTextViewStyle,
            com.tencent.mars.R.attr.colorAccent, com.tencent.mars.R.attr.colorBackgroundFloating,
            com.tencent.mars.R.attr.colorButtonNormal, com.tencent.mars.R.attr.colorControlActivated,
            com.tencent.mars.R.attr.colorControlHighlight, com.tencent.mars.R.attr.colorControlNormal,
            com.tencent.mars.R.attr.colorError, com.tencent.mars.R.attr.colorPrimary,
            com.tencent.mars.R.attr.colorPrimaryDark, com.tencent.mars.R.attr.colorSwitchThumbNormal,
            com.tencent.mars.R.attr.controlBackground, com.tencent.mars.R.attr.dialogCornerRadius,
            com.tencent.mars.R.attr.dialogPreferredPadding, com.tencent.mars.R.attr.dialogTheme,
            com.tencent.mars.R.attr.dividerHorizontal, com.tencent.mars.R.attr.dividerVertical,
            com.tencent.mars.R.attr.dropDownListViewStyle, com.tencent.mars.R.attr.dropdownListPreferredItemHeight,
            com.tencent.mars.R.attr.editTextBackground, com.tencent.mars.R.attr.editTextColor,
            com.tencent.mars.R.attr.editTextStyle, com.tencent.mars.R.attr.homeAsUpIndicator,
            com.tencent.mars.R.attr.imageButtonStyle, com.tencent.mars.R.attr.listChoiceBackgroundIndicator,
            cn.com.galvevio.finance.tv.R.attr.listChoiceIndicatorMultipleAnimated,
            cn.com.galvevio.finance.tv.R.attr.listChoiceIndicatorSingleAnimated,
            com.tencent.mars.R.attr.listDividerAlertDialog, com.tencent.mars.R.attr.listMenuViewStyle,
            com.tencent.mars.R.attr.listPopupWindowStyle, com.tencent.mars.R.attr.listPreferredItemHeight,
            com.tencent.mars.R.attr.listPreferredItemHeightLarge, com.tencent.mars.R.attr.listPreferredItemHeightSmall,
            cn.com.galvevio.finance.tv.R.attr.listPreferredItemPaddingEnd,
            com.tencent.mars.R.attr.listPreferredItemPaddingLeft, com.tencent.mars.R.attr.listPreferredItemPaddingRight,
            cn.com.galvevio.finance.tv.R.attr.listPreferredItemPaddingStart, com.tencent.mars.R.attr.panelBackground,
            com.tencent.mars.R.attr.panelMenuListTheme, com.tencent.mars.R.attr.panelMenuListWidth,
            com.tencent.mars.R.attr.popupMenuStyle, com.tencent.mars.R.attr.popupWindowStyle,
            com.tencent.mars.R.attr.radioButtonStyle, com.tencent.mars.R.attr.ratingBarStyle,
            com.tencent.mars.R.attr.ratingBarStyleIndicator, com.tencent.mars.R.attr.ratingBarStyleSmall,
            com.tencent.mars.R.attr.searchViewStyle, com.tencent.mars.R.attr.seekBarStyle,
            com.tencent.mars.R.attr.selectableItemBackground,
            com.tencent.mars.R.attr.selectableItemBackgroundBorderless,
            com.tencent.mars.R.attr.spinnerDropDownItemStyle, com.tencent.mars.R.attr.spinnerStyle,
            com.tencent.mars.R.attr.switchStyle, com.tencent.mars.R.attr.textAppearanceLargePopupMenu,
            com.tencent.mars.R.attr.textAppearanceListItem, com.tencent.mars.R.attr.textAppearanceListItemSecondary,
            com.tencent.mars.R.attr.textAppearanceListItemSmall, com.tencent.mars.R.attr.textAppearancePopupMenuHeader,
            com.tencent.mars.R.attr.textAppearanceSearchResultSubtitle,
            com.tencent.mars.R.attr.textAppearanceSearchResultTitle,
            com.tencent.mars.R.attr.textAppearanceSmallPopupMenu, com.tencent.mars.R.attr.textColorAlertDialogListItem,
            com.tencent.mars.R.attr.textColorSearchUrl, com.tencent.mars.R.attr.toolbarNavigationButtonStyle,
            com.tencent.mars.R.attr.toolbarStyle, com.tencent.mars.R.attr.tooltipForegroundColor,
            com.tencent.mars.R.attr.tooltipFrameBackground, com.tencent.mars.R.attr.viewInflaterClass,
            com.tencent.mars.R.attr.windowActionBar, com.tencent.mars.R.attr.windowActionBarOverlay,
            com.tencent.mars.R.attr.windowActionModeOverlay, com.tencent.mars.R.attr.windowFixedHeightMajor,
            com.tencent.mars.R.attr.windowFixedHeightMinor, com.tencent.mars.R.attr.windowFixedWidthMajor,
            com.tencent.mars.R.attr.windowFixedWidthMinor, com.tencent.mars.R.attr.windowMinWidthMajor,
            com.tencent.mars.R.attr.windowMinWidthMinor, com.tencent.mars.R.attr.windowNoTitle};
    public static final int[] allowStackingAttrs = {com.tencent.mars.R.attr.allowStacking};
    public static final int[] checkedTextViewAttrs = {android.R.attr.checkMark,
            cn.com.galvevio.finance.tv.R.attr.checkMarkCompat,
            cn.com.galvevio.finance.tv.R.attr.checkMarkTint, cn.com.galvevio.finance.tv.R.attr.checkMarkTintMode};
    public static final int[] compoundButtonAttrs = {android.R.attr.button,
            cn.com.galvevio.finance.tv.R.attr.buttonCompat,
            com.tencent.mars.R.attr.buttonTint, com.tencent.mars.R.attr.buttonTintMode};
    public static final int[] linearLayoutAttrs = {android.R.attr.gravity, android.R.attr.orientation,
            android.R.attr.baselineAligned,
            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.tencent.mars.R.attr.divider,
            com.tencent.mars.R.attr.dividerPadding, com.tencent.mars.R.attr.measureWithLargestChild,
            com.tencent.mars.R.attr.showDividers};
    public static final int[] dropDownOffsetAttrs = {android.R.attr.dropDownHorizontalOffset,
            android.R.attr.dropDownVerticalOffset};
    public static final int[] menuGroupAttrs = {android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
    public static final int[] menuItemAttrs = {android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
            com.tencent.mars.R.attr.actionLayout, com.tencent.mars.R.attr.actionProviderClass,
            com.tencent.mars.R.attr.actionViewClass, com.tencent.mars.R.attr.alphabeticModifiers,
            com.tencent.mars.R.attr.contentDescription, com.tencent.mars.R.attr.iconTint,
            com.tencent.mars.R.attr.iconTintMode, com.tencent.mars.R.attr.numericModifiers,
            com.tencent.mars.R.attr.showAsAction, com.tencent.mars.R.attr.tooltipText};
    public static final int[] menuViewAttrs = {android.R.attr.windowAnimationStyle,
            android.R.attr.itemTextAppearance,
            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
            com.tencent.mars.R.attr.preserveIconSpacing, com.tencent.mars.R.attr.subMenuArrow};
    public static final int[] popupWindowAttrs = {android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
            com.tencent.mars.R.attr.overlapAnchor};
    public static final int[] noButtonsPaddingAttrs = {com.tencent.mars.R.attr.paddingBottomNoButtons,
            com.tencent.mars.R.attr.paddingTopNoTitle};
    public static final int[] searchViewAttrs = {android.R.attr.focusable, android.R.attr.maxWidth,
            android.R.attr.inputType,
            android.R.attr.imeOptions, com.tencent.mars.R.attr.closeIcon, com.tencent.mars.R.attr.commitIcon,
            com.tencent.mars.R.attr.defaultQueryHint, com.tencent.mars.R.attr.goIcon,
            com.tencent.mars.R.attr.iconifiedByDefault, com.tencent.mars.R.attr.layout,
            com.tencent.mars.R.attr.queryBackground, com.tencent.mars.R.attr.queryHint,
            com.tencent.mars.R.attr.searchHintIcon, com.tencent.mars.R.attr.searchIcon,
            com.tencent.mars.R.attr.submitBackground, com.tencent.mars.R.attr.suggestionRowLayout,
            com.tencent.mars.R.attr.voiceIcon};
    public static final int[] spinnerAttrs = {android.R.attr.entries, android.R.attr.popupBackground,
            android.R.attr.prompt,
            android.R.attr.dropDownWidth, com.tencent.mars.R.attr.popupTheme};
    public static final int[] textAppearanceAttrs = {android.R.attr.textSize, android.R.attr.typeface,
            android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.tencent.mars.R.attr.fontFamily,
            com.tencent.mars.R.attr.fontVariationSettings, com.tencent.mars.R.attr.textAllCaps,
            cn.com.galvevio.finance.tv.R.attr.textLocale};
    public static final int[] toolbarAttrs = {android.R.attr.gravity, android.R.attr.minHeight,
            com.tencent.mars.R.attr.buttonGravity, com.tencent.mars.R.attr.collapseContentDescription,
            com.tencent.mars.R.attr.collapseIcon, com.tencent.mars.R.attr.contentInsetEnd,
            com.tencent.mars.R.attr.contentInsetEndWithActions, com.tencent.mars.R.attr.contentInsetLeft,
            com.tencent.mars.R.attr.contentInsetRight, com.tencent.mars.R.attr.contentInsetStart,
            com.tencent.mars.R.attr.contentInsetStartWithNavigation, com.tencent.mars.R.attr.logo,
            com.tencent.mars.R.attr.logoDescription, com.tencent.mars.R.attr.maxButtonHeight,
            cn.com.galvevio.finance.tv.R.attr.menu, com.tencent.mars.R.attr.navigationContentDescription,
            com.tencent.mars.R.attr.navigationIcon, com.tencent.mars.R.attr.popupTheme,
            com.tencent.mars.R.attr.subtitle, com.tencent.mars.R.attr.subtitleTextAppearance,
            com.tencent.mars.R.attr.subtitleTextColor, com.tencent.mars.R.attr.title,
            com.tencent.mars.R.attr.titleMargin, com.tencent.mars.R.attr.titleMarginBottom,
            com.tencent.mars.R.attr.titleMarginEnd, com.tencent.mars.R.attr.titleMarginStart,
            com.tencent.mars.R.attr.titleMarginTop, com.tencent.mars.R.attr.titleMargins,
            com.tencent.mars.R.attr.titleTextAppearance, com.tencent.mars.R.attr.titleTextColor};
    public static final int[] viewAttrs = {android.R.attr.theme, android.R.attr.focusable,
            com.tencent.mars.R.attr.paddingEnd,
            com.tencent.mars.R.attr.paddingStart, com.tencent.mars.R.attr.theme};
    public static final int[] backgroundTintAttrs = {android.R.attr.background,
            com.tencent.mars.R.attr.backgroundTint,
            com.tencent.mars.R.attr.backgroundTintMode};
    public static final int[] viewStubAttrs = {android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
    /**
     * Lowercase, and the index equals the nibble value: hexDigits[0xA] is 'a'. bytesToHex does not
     * use this table, but its output is lowercase too.
     */
    public static final char[] hexDigits =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e',
                    'f'};
    public static final int[] pullToRefreshAttrs = {cn.com.galvevio.finance.tv.R.attr.ptr_content,
            cn.com.galvevio.finance.tv.R.attr.ptr_duration_to_close,
            cn.com.galvevio.finance.tv.R.attr.ptr_duration_to_close_header, cn.com.galvevio.finance.tv.R.attr.ptr_header,
            cn.com.galvevio.finance.tv.R.attr.ptr_keep_header_when_refresh, cn.com.galvevio.finance.tv.R.attr.ptr_pull_to_fresh,
            cn.com.galvevio.finance.tv.R.attr.ptr_ratio_of_header_height_to_refresh,
            cn.com.galvevio.finance.tv.R.attr.ptr_resistance};
    public static final int[] drawableContainerAttrs = {android.R.attr.dither, android.R.attr.visible,
            android.R.attr.variablePadding,
            android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration};
    public static final int[] drawableItemAttrs = {android.R.attr.id, android.R.attr.drawable};
    public static final int[] drawableTransitionAttrs = {android.R.attr.drawable, android.R.attr.toId,
            android.R.attr.fromId,
            android.R.attr.reversible};
    /**
     * instance is created eagerly and is a different object from sharedInstance, which getInstance
     * creates on first use.
     */
    public static final AppUtils instance = new AppUtils();
    public static final int[] strokeAnimationAttrs = {cn.com.galvevio.finance.tv.R.attr.autoStart,
            cn.com.galvevio.finance.tv.R.attr.duration,
            cn.com.galvevio.finance.tv.R.attr.strokeColor, cn.com.galvevio.finance.tv.R.attr.strokeWidth};
    public static final String[] englishCommonTexts =
            {"Powered by <a href=\"http://dev.voicecloud.cn/msc/help.html\">iFLYTEK</a> ",
                    "http://dev.voicecloud.cn/msc/help.html", // 1
                    "I know", // 2
                    "Details", // 3
                    "Cancel", // 4
                    "Done", // 5
                    "Settings", // 6
                    "More", // 7
                    "Restart", // 8
                    "Retry", // 9
                    "Replay", // 10
                    "Request result", // 11
                    "1.Please keep moderate speech\n2.Away from mic about 10 centimeters\n3" +
                            ".Please use it in a relative quiet environment\n4.Severel words can " +
                            "be once",
                    "1.Please keep moderate speech\n2.Away from mic about 10 " +
                            "centimeters\n3" +
                            ".Please use it in a relative quiet environment\n"};
    public static final String[] englishTitleTexts =
            {"Help", "Connecting server...", "Speak now", "Getting result...",
                    "Getting audio...", "Error", "iFLYTEK TTS",
                    "Uploading data"};
    public static final String[] englishErrorTexts =
            {"", "Network failure", "Access result timeout", "Invalid network connection",
                    "Permission denied", "Invalid result", "Connect to server failed",
                    "Invalid parameter", "Unexpected error", "Recording failed", "No match",
                    "No speech detected", "Coding error", "Invalid text", "Open file failed",
                    "Audioplayer error", "Out of memory", "Text overflow", "Login check failed",
                    "Network is busy", "Invalid data", "Invalid grammar",
                    "Local resource failed", "invalid user",
                    "invalid password",
                    "Permission denied VoiceApp", "Browser not installed",
                    "engine busy,please wait", "engine init fail",
                    "engine not installed", "local engine error", "script error",
                    "invalid authorization",
                    "No picture detected", "Picture no content", "Silent or low volume",
                    "Noisy or short audio", "Not paper data", "Wrong paper content",
                    "Wrong audio format",
                    "Other data exception", "Wrong paper format", "Exist unlisted word",
                    "Face not detected",
                    "Face inclined to left", "Face inclined to right",
                    "Face clockwise rotated", "Face anti-clockwise " +
                    "rotated", "Wrong image size",
                    "Abnormal illumination", "Face occultation", "Invalid model",
                    "Illegal input type",
                    "Incomplete input", "Too much input data", "Kernel exception",
                    "Rgn exceeded 9",
                    "Truncated sonic wave", "Too much noise", "Low volume", "Zero audio",
                    "Short audio",
                    "Mismatching audio", "No enough audio", "Model not found",
                    "Model is creating", "Already existed",
                    "Group not existed", "Group is empty", "User not in group", "Overflow",
                    "Unavailable authid"};
    public static final String[] englishErrorCodeTexts = {"Error code", "Unexpected error"};

    public static final String[] traditionalChineseCommonTexts = {
            "Powered by <a href=\"http://dev.voicecloud.cn/msc/help.html\">iFLYTEK</a> ",
            "http://dev.voicecloud.cn/msc/help.html", // 1
            "\u77e5\u9053\u4e86", // 2
            "\u8a73\u7d30", // 3
            "\u53d6\u6d88", // 4
            "\u8aaa\u5b8c\u4e86", // 5
            "\u8a2d\u7f6e", // 6
            "\u66f4\u591a", // 7
            "\u91cd\u65b0\u8aaa\u8a71", // 8
            "\u91cd\u8a66", // 9
            "\u9304\u97f3\u56de\u653e", // 10
            "\u91cd\u65b0\u7372\u53d6\u7d50\u679c", // 11
            "1.\u8acb\u4fdd\u6301\u8a9e\u901f\u9069\u4e2d\n2.\u8ddd\u96e2\u9ea5\u514b\u98a810\u91d0\u7c73\u5de6\u53f3\n3.\u8acb\u5728\u76f8\u5c0d\u5b89\u975c\u74b0\u5883\u4e0b\u4f7f\u7528\n4.\u4e00\u6b21\u53ef\u4ee5\u8aaa\u5e7e\u53e5\u8a71\u54e6",
            "1.\u8acb\u4fdd\u6301\u8a9e\u901f\u9069\u4e2d\n2.\u8ddd\u96e2\u9ea5\u514b\u98a810\u91d0\u7c73\u5de6\u53f3\n3.\u8acb\u5728\u76f8\u5c0d\u5b89\u975c\u74b0\u5883\u4e0b\u4f7f\u7528\n"};
    public static final String[] traditionalChineseTitleTexts =
            {"\u4f7f\u7528\u5e6b\u52a9", "\u6b63\u5728\u9023\u63a5\u670d\u52d9\u5668...",
                    "\u8acb\u8aaa\u51fa\u5167\u5bb9", "\u6b63\u5728\u7372\u53d6\u5167\u5bb9...",
                    "\u6b63\u5728\u7372\u53d6\u97f3\u983b...", "\u51fa\u932f",
                    "\u79d1\u5927\u8a0a\u98db\u8a9e\u97f3\u5408\u6210", "\u6b63\u5728\u4e0a\u50b3\u6578\u64da"};
    public static final String[] traditionalChineseErrorTexts = {"", "\u6c92\u6709\u6aa2\u67e5\u5230\u7db2\u7d61",
            "\u7372\u53d6\u7d50\u679c\u8d85\u6642", "\u7db2\u7d61\u9023\u63a5\u767c\u751f\u7570\u5e38",
            "\u672a\u8a2d\u7f6e\u6709\u6548\u6b0a\u9650", "\u7121\u6cd5\u89e3\u6790\u7684\u7d50\u679c",
            "\u7121\u6cd5\u9023\u63a5\u670d\u52d9\uff0c\u8acb\u6aa2\u67e5\u7db2\u7d61",
            "\u7121\u6548\u7684\u53c3\u6578", "\u767c\u751f\u672a\u77e5\u932f\u8aa4",
            "\u555f\u52d5\u9304\u97f3\u5931\u6557", "\u6c92\u6709\u5339\u914d\u7684\u7d50\u679c",
            "\u60a8\u597d\u50cf\u6c92\u6709\u8aaa\u8a71\u54e6",
            "\u7121\u6cd5\u652f\u6301\u7684\u7de8\u78bc\u683c\u5f0f",
            "\u7121\u6709\u6548\u7684\u6587\u672c\u4fe1\u606f", "\u7121\u6cd5\u8b80\u5beb\u6587\u4ef6",
            "\u64ad\u653e\u97f3\u983b\u932f\u8aa4", "\u5167\u5b58\u4e0d\u8db3", "\u6587\u672c\u904e\u9577",
            "\u7528\u6236\u6821\u9a57\u5931\u6557", "\u7db2\u7d61\u7e41\u5fd9\uff0c\u8acb\u7a0d\u5f8c",
            "\u4e0a\u50b3\u6578\u64da\u683c\u5f0f\u4e0d\u6b63\u78ba",
            "\u672a\u627e\u5230\u6709\u6548\u7684\u8a9e\u6cd5\u6587\u4ef6",
            "\u7121\u6cd5\u627e\u5230\u672c\u5730\u8cc7\u6e90", "\u7121\u6548\u7684\u7528\u6236\u540d",
            "\u5bc6\u78bc\u932f\u8aa4", "\u672a\u7d93\u6388\u6b0a\u7684\u8a9e\u97f3\u61c9\u7528",
            "\u7cfb\u7d71\u672a\u5b89\u88dd\u700f\u89bd\u5668\uff0c\u8acb\u5b89\u88dd\u540e\u518d\u67e5\u770b",
            "\u5f15\u64ce\u7e41\u5fd9\uff0c\u8acb\u7a0d\u5019", "\u5f15\u64ce\u521d\u59cb\u5316\u5931\u6557",
            "\u7d44\u4ef6\u672a\u5b89\u88dd", "\u672c\u5730\u5f15\u64ce\u932f\u8aa4",
            "\u8173\u672c\u904b\u884c\u932f\u8aa4", "\u7121\u6548\u7684\u6388\u6b0a",
            "\u60a8\u597d\u50cf\u6c92\u6709\u50b3\u5716\u7247\u54e6",
            "\u60a8\u7684\u5716\u7247\u4e2d\u672a\u6aa2\u6e2c\u5230\u5167\u5bb9",
            "\u7121\u8a9e\u97f3\u6216\u97f3\u91cf\u592a\u5c0f",
            "\u4fe1\u566a\u6bd4\u4f4e\u6216\u6709\u6548\u8a9e\u97f3\u904e\u77ed", "\u975e\u8a66\u5377\u6578\u64da",
            "\u8a66\u5377\u5167\u5bb9\u6709\u8aa4", "\u9304\u97f3\u683c\u5f0f\u6709\u8aa4",
            "\u5176\u4ed6\u8a55\u6e2c\u6578\u64da\u7570\u5e38", "\u8a66\u5377\u683c\u5f0f\u6709\u8aa4",
            "\u5b58\u5728\u672a\u767b\u9304\u8a5e", "\u672a\u6aa2\u6e2c\u5230\u4eba\u81c9 ",
            "\u4eba\u81c9\u5411\u5de6\u504f ", "\u4eba\u81c9\u5411\u53f3\u504f ",
            "\u4eba\u81c9\u9806\u6642\u91dd\u65cb\u8f49", "\u4eba\u81c9\u9006\u6642\u91dd\u65cb\u8f49",
            "\u5716\u7247\u5c3a\u5bf8\u932f\u8aa4", "\u5716\u7247\u5149\u7167\u7570\u5e38",
            "\u4eba\u81c9\u88ab\u906e\u64cb", "\u975e\u6cd5\u6a21\u578b\u6578\u64da",
            "\u8f38\u5165\u6578\u64da\u985e\u578b\u975e\u6cd5", "\u8f38\u5165\u7684\u6578\u64da\u4e0d\u5b8c\u6574",
            "\u8f38\u5165\u7684\u6578\u64da\u904e\u591a", "\u5167\u6838\u7570\u5e38",
            "rgn\u8d85\u904e\u6700\u5927\u652f\u6301\u6b21\u65789", "\u97f3\u983b\u6ce2\u5f62\u767c\u751f\u622a\u5e45",
            "\u592a\u591a\u566a\u97f3", "\u8072\u97f3\u592a\u5c0f", "\u6c92\u6aa2\u6e2c\u5230\u97f3\u983b",
            "\u97f3\u983b\u592a\u77ed", "\u97f3\u983b\u5167\u5bb9\u8207\u7d66\u5b9a\u6587\u672c\u4e0d\u58f9\u81f4",
            "\u97f3\u983b\u9577\u5ea6\u9054\u4e0d\u5230\u81ea\u7531\u8aaa\u7684\u8981\u6c42",
            "\u6a21\u578b\u6578\u64da\u4e0d\u5b58\u5728", "\u6a21\u578b\u6578\u64da\u6b63\u5728\u751f\u6210",
            "\u6a21\u578b\u6216\u8a18\u9304\u5df2\u5b58\u5728", "\u6307\u5b9a\u7684\u7d44\u4e0d\u5b58\u5728",
            "\u7a7a\u7d44", "\u7d44\u5167\u6c92\u6709\u8a72\u7528\u6236", "\u9054\u5230\u6578\u91cf\u4e0a\u9650",
            "\u4e0d\u5408\u7684\u7528\u6236ID"};
    public static final String[] traditionalChineseErrorCodeTexts = {"\u932f\u8aa4\u78bc",
            "\u767c\u751f\u672a\u77e5\u932f\u8aa4"};
    public static final int[] cornerRadiusAttrs = {cn.com.galvevio.finance.tv.R.attr.corner_radius,
            cn.com.galvevio.finance.tv.R.attr.placeholder};
    public static final int[] bindInjectAttrs = {android.R.attr.id, cn.com.galvevio.finance.tv.R.attr.actionBindInject,
            cn.com.galvevio.finance.tv.R.attr.viewBindInject};
    public static final int[] emptyIntArray = new int[0];
    public static final Object[] emptyObjectArray = new Object[0];
    /**
     * Three flags that start out false.
     */
    public static final boolean[] flags = new boolean[3];
    public static final int[] nameIdTagAttrs = {android.R.attr.name, android.R.attr.id, android.R.attr.tag};
    public static final int[] nameTagAttrs = {android.R.attr.name, android.R.attr.tag};

    public AppUtils() {
    }

    /**
     * Both arguments must be positive. 0 or a negative value throws IllegalArgumentException
     * through checkNotFalse.
     */
    public AppUtils(int paramInt1, int i)  {
        checkNotFalse(paramInt1 > 0);
        checkNotFalse(i > 0);
    }

    /**
     * The radix is fixed at 10 and is checked against the last value of a new IntRange(2, 36). The
     * message prints both.
     */
    public static final void checkRadixRange() {
        if (!(10 <= new IntRange(2, 36).getLast())) {
            throw new IllegalArgumentException("radix " + 10 + " was not in valid range " + new IntRange(2, 36));
        }
    }

    /**
     * Returns the value of Context.checkPermission when both checks pass
     * (PackageManager.PERMISSION_GRANTED). Returns -1 when the permission itself is denied or no
     * package is found for the uid, and -2 when the permission is granted but the op check gives a
     * non-zero result.
     */
    public static int checkPermissionGranted(Context paramContext, String paramString) {
        int b = 0;
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = paramContext.getPackageName();
        int result = paramContext.checkPermission(paramString, pid, uid);
        if (result == PackageManager.PERMISSION_DENIED) {
            result = -1;//没有配置权限
        } else {
            String opPermission = null;
            // Below API 23 no op name is looked up, so the plain permission check alone decides
            // the result.
            if (Build.VERSION.SDK_INT >= 23) {
                opPermission = AppOpsManagerCompat.permissionToOp(paramString);
            }

            if (opPermission == null) {
                b = 0;
            } else {
                // A null package name falls back to the first package registered for the calling
                // uid. An empty or null list gives -1 straight away.
                if (packageName == null) {
                    String[] packages = paramContext.getPackageManager().getPackagesForUid(uid);
                    if (packages == null || packages.length <= 0) {
                        return -1;
                    }
                    packageName = packages[0];
                }
                int pid2 = Process.myUid();
                String myPackage = paramContext.getPackageName();
                boolean result2 = false;
                // The Q path below runs only when pid2 equals uid and ObjectsCompat.equals accepts the two
                // package names. Otherwise the API 23 path is used, or 1 below API 23.
                if ((pid2 == uid) && ObjectsCompat.equals(myPackage, packageName)) {
                    result2 = true;
                }
                if (result2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager appOpsManager = paramContext.getSystemService(AppOpsManager.class);
                        b = appOpsManager.checkOpNoThrow(opPermission, Binder.getCallingUid(), packageName);
                        // On API 29 and up, a zero result for Binder.getCallingUid() is checked
                        // again with this process's uid and context.getOpPackageName(), so both checks must
                        // return 0.
                        if (b == 0) {
                            b = appOpsManager.checkOpNoThrow(opPermission, uid, paramContext.getOpPackageName());
                        }
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        b = AppOpsManagerCompat.noteProxyOpNoThrow(paramContext, opPermission, packageName);
                    } else {
                        b = 1;
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    b = AppOpsManagerCompat.noteProxyOpNoThrow(paramContext, opPermission, packageName);
                } else {
                    b = 1;
                }
                // Any non-zero op result, including the 1 set for old releases, turns a granted
                // permission into -2.
                if (b != 0) {
                    result = -2;
                }
            }
        }
        return result;
    }

    /**
     * Hashes the string's bytes in the platform default charset, so the same text can hash
     * differently under a different default. Null input, or a missing MD5 provider, gives null.
     */
    public static String md5Hex(String str) {
        if (str == null) {
            return null;
        }
        byte[] bytes = str.getBytes();
        if (bytes == null) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(bytes);
            return bytesToHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Okio.sink gives the same socket timeout to both the outer sink and the stream wrapper. A null
     * socket is rejected by Intrinsics before any wrapping.
     */
    public static final Sink bufferedSink(Socket socket) throws IOException {
        Intrinsics.checkNotNullParameter(socket, "$receiver");
        return Okio.sink(socket);
    }

    /**
     * Mirrors bufferedSink for reading, sharing one socket timeout between the source and the
     * stream wrapper.
     */
    public static final Source bufferedSource(Socket socket) throws IOException {
        Intrinsics.checkNotNullParameter(socket, "$receiver");
        return Okio.source(socket);
    }

    /**
     * Looks the method up only on the runtime class of obj, so inherited methods are not found.
     * Any failure returns null, and only exceptions thrown by the target method itself are logged.
     */
    public static Object invokeDeclaredMethod(Object obj, String str, Class[] clsArr, Object[] objArr) {
        Class cls;
        try {
            cls = obj.getClass();
            try {
                Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
                if (!declaredMethod.isAccessible()) {
                    declaredMethod.setAccessible(true);
                }
                return declaredMethod.invoke(obj, objArr);
            } catch (Throwable th) {
                try {
                    if (th instanceof InvocationTargetException) {
                        Logger2.logError(cls.getName(), "invokeMethod ".concat(str), ((InvocationTargetException) th).getTargetException());
                    }
                } catch (Throwable unused) {
                }
            }
        } catch (Throwable th2) {
            // A null obj ends up here and gives null.
            th2.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true only when this package holds the INTERNET permission and the active network
     * reports itself available. A missing ConnectivityManager gives false.
     */
    public static boolean isNetworkAvailable(Context context) {

        boolean state = false;
        PackageManager pm = context.getPackageManager();
        if (pm != null) {
            state = (pm.checkPermission("android.permission.INTERNET", context.getPackageName())
                    == PackageManager.PERMISSION_GRANTED);
        }
        if (state) {
            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr == null) {
                return false;
            }
            // The active network is read through PrivacyHook rather than directly from the
            // ConnectivityManager.
            NetworkInfo info = PrivacyHook.getActiveNetworkInfo(connMgr);
            state = ((info != null) && info.isAvailable());
        }

        return state;
    }

    /**
     * An empty list returns null rather than "[]", and a null list throws NullPointerException.
     * Every element must be a BaseEvent, or the cast throws ClassCastException outside the
     * per-event try.
     */
    public static String eventsToJson(java.util.List arrayList) {
        if (arrayList.size() > 0) {
            JSONArray jSONArray = new JSONArray();
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                BaseEvent baseEvent = (BaseEvent) arrayList.get(i);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("et", baseEvent.eventType);
                    jSONObject.put("ek", baseEvent.eventName);
                    jSONObject.put("method", baseEvent.eventMethod);
                    jSONObject.put("channel", baseEvent.eventChannel);
                    jSONObject.put("src", baseEvent.eventSrc);
                    jSONObject.put("ref", baseEvent.eventRef);
                    jSONObject.put("timestamp", baseEvent.eventTimestamp);
                    jSONObject.put("suid", baseEvent.suid);
                    jSONObject.put("ss_id", baseEvent.ssId);
                    jSONObject.put("snet", baseEvent.snet);
                    jSONObject.put("slbs", baseEvent.slbs);
                    // If building an event throws, including when the attribute object is created
                    // here, that event is logged and left out, because the put into the array
                    // comes after all fields are set.
                    jSONObject.put("attribute", new JSONObject(baseEvent.attributes));
                    jSONArray.put(jSONObject);
                    if (!"APM".equalsIgnoreCase(jSONObject.optString("et"))) {
                        jSONObject.optString("ek");
                    } else {
                        jSONObject.optString("ek");
                    }
                    // EventFlusher.flush() runs once for every event that was added, not once per
                    // batch.
                    EventFlusher.flush();
                } catch (Exception e) {
                    Logger2.logError("SIMA_SDK_LOG", "addEvents :", e);
                    e.printStackTrace();
                }
            }
            return jSONArray.toString();
        }
        return null;
    }

    /**
     * The mask with 255 removes sign extension: byte -1 would otherwise print as "ffffffff".
     * Example: {0x0A, (byte) 0xFF} gives "0aff". An empty array gives "".
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < bArr.length; i++) {
            String hexString = Integer.toHexString(bArr[i] & 255);
            if (hexString.length() < 2) {
                // A leading zero keeps every byte at exactly two characters, so the result is
                // always twice the input length.
                stringBuffer.append(0);
            }
            stringBuffer.append(hexString);
        }
        return stringBuffer.toString();
    }

    /**
     * Only Boolean.FALSE throws. A null value passes silently.
     */
    public static void checkNotFalse(Boolean value) {
        if (value != null && !value.booleanValue()) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgumentWithMessage(String paramString, boolean paramBoolean) {
        if (!paramBoolean) {
            throw new IllegalArgumentException(paramString);
        }
    }

    public static void checkStateWithMessage(String paramString, boolean paramBoolean) {
        if (!paramBoolean) {
            throw new IllegalArgumentException(paramString);
        }
    }

    /**
     * Zero is accepted; only negative values throw.
     */
    public static void checkNonNegative(int paramInt) {
        if (paramInt < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkNotNullWithMessage(Object paramObject, String paramString) {
        if (paramObject == null) {
            throw new NullPointerException(paramString);
        }
    }

    public static void checkNotNull(Object paramObject) {
        if (paramObject == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /**
     * True when every bit of paramInt2 is set in paramInt1. Example: hasFlag(0b0110, 0b0100) is
     * true and hasFlag(0b0110, 0b1100) is false. A mask of 0 always gives true.
     */
    public static final boolean hasFlag(int paramInt1, int paramInt2) {
        return (paramInt1 & paramInt2) == paramInt2;
    }

    /**
     * Returns false unless the error has a cause and a non-null message that StringsKt.contains matches
     * against "getsockname failed".
     */
    public static final boolean isGetSockNameError(AssertionError e) {
        boolean bool1 = false;
        if (e.getCause() == null) {
            return false;
        }
        String getMessage = e.getMessage();
        boolean bool2 = bool1;
        if (getMessage != null) {
            bool2 = bool1;
            if (StringsKt.contains(getMessage, "getsockname failed", false)) {
                bool2 = true;
            }
        }
        return bool2;
    }

    /**
     * Converts an 8-bit channel to linear light on a 0 to 100 scale. 0 gives 0 and 255 gives 100.
     * Channel 10 (0.0392) uses the linear part and gives about 0.30. Channel 128 uses the power
     * curve and gives about 21.59.
     */
    public static float channelToLinear(int paramInt) {
        float f2 = paramInt / 255.0f;
        // At 0.04045, about channel 10.3, the curve changes from the linear part to the power
        // part. The two pieces meet there, so the comparison must stay at or below.
        if (f2 <= 0.04045f) {
            f2 /= 12.92f;
        } else {
            f2 = (float) Math.pow((f2 + 0.055f) / 1.055f, 2.4000000953674316D);
        }
        return f2 * 100.0f;
    }

    /**
     * ((50 + 16) / 116)^3 * 100 is about 0.18419 * 100, which is 18.42. The sum is computed in
     * double because 16.0 is a double literal.
     */
    public static float labThresholdValue() {
        return (float) Math.pow((50.0f + 16.0) / 116.0, 3.0) * 100.0f;
    }

    /**
     * Lazily creates sharedInstance on first call, without any locking. It is never the eager
     * instance field.
     */
    public static AppUtils getInstance() {
        if (sharedInstance == null) {
            sharedInstance = new AppUtils();
        }
        return sharedInstance;
    }

    /**
     * The comparison is case-sensitive: "get" counts as needing a body. Every method other than
     * exact "GET" or "HEAD" returns true, and null throws NullPointerException.
     */
    public static boolean requiresBody(String str) {
        return (str.equals("GET") || str.equals("HEAD")) ? false : true;
    }

    /**
     * Parameter types are taken from the runtime classes of the arguments. A null argument throws
     * NullPointerException, and a subclass argument fails to match a method declared with its
     * superclass.
     */
    public static Object invokeMethodWithArgs(Object obj, Class cls, String str, Object... objArr) throws NoSuchMethodException {
        Class[] clsArr = new Class[objArr.length];
        for (int i = 0; i < objArr.length; i++) {
            Object obj2 = objArr[i];
            // Only Integer, Boolean and Double are mapped to their primitive types. A method
            // taking an Integer wrapper, or a primitive long or float, will not be found.
            clsArr[i] = obj2.getClass();
            if (clsArr[i] == Integer.class) {
                clsArr[i] = Integer.TYPE;
            }
            if (clsArr[i] == Boolean.class) {
                clsArr[i] = Boolean.TYPE;
            }
            if (clsArr[i] == Double.class) {
                clsArr[i] = Double.TYPE;
            }
        }
        // NoSuchMethodException from the lookup is thrown to the caller. Failures during
        // invocation return null instead.
        Method declaredMethod = cls.getDeclaredMethod(str, clsArr);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        try {
            return declaredMethod.invoke(obj, objArr);
        } catch (Throwable th) {
            try {
                if (th instanceof InvocationTargetException) {
                    Logger2.logError("Reflect", "invokeMethod " + str, ((InvocationTargetException) th).getTargetException());
                }
            } catch (Throwable unused) {
            }
            return null;
        }
    }

    /**
     * Every failure, including a missing method or a null obj, gives null.
     */
    public static Object invokeMethodSafe(Object obj, String str, Object... objArr) {
        try {
            return invokeMethodWithArgs(obj, obj.getClass(), str, objArr);
        } catch (Throwable unused) {
            return null;
        }
    }

    /**
     * getField finds only public fields, including inherited ones. The argument to get is ignored
     * for a static field.
     */
    public static Object getStaticField(String str, String str2) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        Class cls = Class.forName(str);
        Field field = cls.getField(str2);
        field.setAccessible(true);
        return field.get(cls);
    }

    /**
     * Unlike invokeDeclaredMethod, every failure here is thrown to the caller. The method must be
     * static, because it is invoked with a null receiver.
     */
    public static Object invokeStaticMethod(String str, String str2, Class[] clsArr, Object[] objArr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method declaredMethod = Class.forName(str).getDeclaredMethod(str2, clsArr);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        return declaredMethod.invoke((Object) null, objArr);
    }

    /**
     * Decoding stops at the first zero byte. Example: {0x41, 0x00, 0x42} gives "A", and an empty
     * array gives "". The reverse of toGb2312Bytes.
     */
    public static String bytesToGb2312String(byte[] bArr) {
        String str = null;
        if (bArr != null) {
            int i = 0;
            while (i < bArr.length && bArr[i] != 0) {
                i++;
            }
            str = new String(bArr, 0, Math.min(i, bArr.length), Charset.forName("gb2312"));
        }
        return str;
    }

    public static byte[] toGb2312Bytes(String str) throws UnsupportedEncodingException {
        return toNullTerminatedBytes(str, "gb2312");
    }

    /**
     * Always appends one 0 byte. "AB" in gb2312 gives {0x41, 0x42, 0x00}, "" gives {0}, and null
     * gives null. An unknown charset name throws UnsupportedEncodingException.
     */
    public static byte[] toNullTerminatedBytes(String str, String str2) throws UnsupportedEncodingException {
        byte[] bytes;
        if (str != null) {
            if (str.length() > 0) {
                byte[] bytes2 = str.getBytes(str2);
                byte[] bArr = new byte[(bytes2.length + 1)];
                System.arraycopy(bytes2, 0, bArr, 0, bytes2.length);
                bArr[bytes2.length] = 0;
                bytes = bArr;
            } else {
                bytes = new byte[]{0};
            }
        } else {
            bytes = null;
        }
        return bytes;
    }

    /**
     * System.arraycopy handles overlapping ranges within the same array. Out-of-range positions or
     * a negative length throw IndexOutOfBoundsException.
     */
    public static final void copyBytes(byte[] src, int srcPos, byte[] dest, int destPos, int length) {
        Intrinsics.checkNotNullParameter(src, "src");
        Intrinsics.checkNotNullParameter(dest, "dest");
        System.arraycopy(src, srcPos, dest, destPos, length);
    }

    /**
     * A null result, from a missing method, a void method or a failed call, throws
     * NullPointerException while unboxing. A non-Integer result throws ClassCastException.
     */
    public static int invokeForInt(Object obj, String str, Object... objArr) {
        return ((Integer) invokeMethodSafe(obj, str, objArr)).intValue();
    }

    /**
     * The field must hold an Integer, or the cast throws ClassCastException.
     */
    public static int getStaticInt(String str, String str2) throws ClassNotFoundException, IllegalAccessException, NoSuchFieldException {
        return ((Integer) getStaticField(str, str2)).intValue();
    }

    /**
     * A missing key in either object, a null value or an empty value gives false. Otherwise the
     * values are compared ignoring case.
     */
    public static boolean isJsonFieldEqual(String str, JSONObject jSONObject, JSONObject jSONObject2) {
        try {
            String string = jSONObject.getString(str);
            String string2 = jSONObject2.getString(str);
            if (TextUtils.isEmpty(string) || TextUtils.isEmpty(string2)) {
                return false;
            }
            return string.equalsIgnoreCase(string2);
        } catch (JSONException unused) {
            DebugLog.LogE("invalid jsonobject,compare " + str + " error");
            return false;
        }
    }

    /**
     * Searches only the first length entries, which must be sorted ascending. A miss returns
     * ~insertionPoint: for {1, 3, 5} and value 4 the result is ~2 = -3. With duplicates, any
     * matching index may be returned.
     */
    public static int binarySearchInt(int length, int value, int[] array) {
        int low = 0;
        int high = length - 1;
        while (low <= high) {
            // The unsigned shift keeps mid correct even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same contract as binarySearchInt, with the array given first and long values.
     */
    public static int binarySearchLong(long[] values, int length, long value) {
        int low = 0;
        int high = length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = values[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Each call returns a new, empty LinkedHashSet, so insertion order is kept and no set is
     * shared between callers.
     */
    public Object a() {
        return new LinkedHashSet<>();
    }

    public void c(Key key, DiskCache.Writer writer) {
    }

    /**
     * Always returns null, so no file is produced for any key.
     */
    public File d(Key key) {
        return null;
    }

    public void e(View view) {
    }

    public void f() {
    }
}
