package app.util;

import app.compat.h_2;
import app.compat.j_2;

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

import app.anr.AnrReporter;
import app.anr.ConfigStore;
import app.anr.DbLog;
import app.anr.DownloadRequest;
import app.anr.DynamicFileManager;
import app.anr.DynamicLoadInfo;
import app.anr.DynamicLogger;
import app.anr.HttpClient;
import app.anr.HttpException;
import app.anr.ReportCache;
import app.anr.StatisticsManager;
import app.anr.StringCodec;

import ta.ExtensionHost;

import r.ArrayRow;
import r.LinearSystem;
import r.SolverVariable;

import t.ChainHead;
import t.ConstraintAnchor;
import t.ConstraintWidget;
import t.ConstraintWidgetContainer;

import tc.Logger2;

import vc.EventFlusher;

/**
 * Static colour, hashing, reflection, byte-string, HTTP and layout-solver helpers. The interface
 * methods at the bottom are mostly empty or return fixed values.
 */
public class AppUtils implements c8.a_2, k0.l0_2, ExtensionHost {
    public static String intString = "";
    public static AppUtils sharedInstance;
    public static boolean dynamicLoadAvailable;
    public static boolean dynamicLoadChecked;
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
     * For each axis this pins both anchors of a behaviour-4 widget directly, but only when the
     * container's behaviour on that axis is not 2.
     */
    public static void applyMatchParentConstraints(ConstraintWidgetContainer paramConstraintWidgetContainer, LinearSystem paramLinearSystem, ConstraintWidget paramConstraintWidget) {
        int i;
        int j = 0;
        // o and p are reset to -1 first, so an axis that is not handled keeps -1 instead of a
        // value left from an earlier pass.
        paramConstraintWidget.o = -1;
        paramConstraintWidget.p = -1;
        if (paramConstraintWidgetContainer.U[0] != 2 && paramConstraintWidget.U[0] == 4) {
            ConstraintAnchor localConstraintAnchor1 = paramConstraintWidget.J;
            int k = localConstraintAnchor1.g;
            // Worked example: container k() = 400, J.g = 16, L.g = 24. J gets 16, L gets 376 and W
            // = 360.
            int m = paramConstraintWidgetContainer.k() - paramConstraintWidget.L.g;
            localConstraintAnchor1.i = paramLinearSystem.l(localConstraintAnchor1);
            ConstraintAnchor localConstraintAnchor2 = paramConstraintWidget.L;
            localConstraintAnchor2.i = paramLinearSystem.l(localConstraintAnchor2);
            paramLinearSystem.d(paramConstraintWidget.J.i, k);
            paramLinearSystem.d(paramConstraintWidget.L.i, m);
            paramConstraintWidget.o = 2;
            paramConstraintWidget.a0 = k;
            i = m - k;
            paramConstraintWidget.W = i;
            // W is raised to d0 when the span is smaller, even though the anchors stay pinned.
            // With d0 = 500 in the example above, W becomes 500.
            i = paramConstraintWidget.d0;
            if (m - k < i) {
                paramConstraintWidget.W = i;
            }
        }
        if (paramConstraintWidgetContainer.U[1] != 2 && paramConstraintWidget.U[1] == 4) {
            ConstraintAnchor localConstraintAnchor2 = paramConstraintWidget.K;
            int k = localConstraintAnchor2.g;
            int m = paramConstraintWidgetContainer.i() - paramConstraintWidget.M.g;
            localConstraintAnchor2.i = paramLinearSystem.l(localConstraintAnchor2);
            ConstraintAnchor localConstraintAnchor1 = paramConstraintWidget.M;
            localConstraintAnchor1.i = paramLinearSystem.l(localConstraintAnchor1);
            paramLinearSystem.d(paramConstraintWidget.K.i, k);
            paramLinearSystem.d(paramConstraintWidget.M.i, m);
            // The N anchor is also pinned, at K's value plus c0_3, when c0_3 is positive or the
            // widget's visibility (i0) is 8.
            if ((paramConstraintWidget.c0_3 > 0) || (paramConstraintWidget.i0 == 8)) {
                localConstraintAnchor1 = paramConstraintWidget.N;
                localConstraintAnchor1.i = paramLinearSystem.l(localConstraintAnchor1);
                paramLinearSystem.d(paramConstraintWidget.N.i, paramConstraintWidget.c0_3 + k);
            }
            paramConstraintWidget.p = 2;
            paramConstraintWidget.b0 = k;
            j = m - k;
            paramConstraintWidget.X = j;
            // As on the horizontal axis, X never drops below e0, whatever the span m - k works out
            // to.
            i = paramConstraintWidget.e0;
            if (j < i) {
                paramConstraintWidget.X = i;
            }
        }
    }

    /**
     * The radix is fixed at 10 and is checked against field b of a new re.c_2(2, 36). The message
     * prints both.
     */
    public static final void checkRadixRange() {
        if (!(10 <= new re.c_2(2, 36).b)) {
            throw new IllegalArgumentException("radix " + 10 + " was not in valid range " + new re.c_2(2, 36));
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
                opPermission = h_2.d(paramString);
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
                // The Q path below runs only when pid2 equals uid and j0.b_2.a accepts the two
                // package names. Otherwise the API 23 path is used, or 1 below API 23.
                if ((pid2 == uid) && j0.b_2.a(myPackage, packageName)) {
                    result2 = true;
                }
                if (result2) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager appOpsManager = j_2.c(paramContext);
                        b = j_2.a(appOpsManager, opPermission, Binder.getCallingUid(), packageName);
                        // On API 29 and up, a zero result for Binder.getCallingUid() is checked
                        // again with this process's uid and j_2.b(context), so both checks must
                        // return 0.
                        if (b == 0) {
                            b = j_2.a(appOpsManager, opPermission, uid, j_2.b(paramContext));
                        }
                    } else if (Build.VERSION.SDK_INT >= 23) {
                        b = h_2.c(h_2.a(paramContext, AppOpsManager.class), opPermission, packageName);
                    } else {
                        b = 1;
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    b = h_2.c(h_2.a(paramContext, AppOpsManager.class), opPermission, packageName);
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
     * The availability check runs once per process. dynamicLoadChecked and dynamicLoadAvailable
     * are static, so later calls only read the stored "isload" flag.
     */
    public static boolean isDynamicLoaded(Context context) {
        try {
            if (!dynamicLoadChecked) {
                DynamicLoadInfo loadInfo = DynamicLogger.getLoadInfo();
                if (!dynamicLoadChecked) {
                    dynamicLoadAvailable = DynamicFileManager.canLoad(context, loadInfo);
                    dynamicLoadChecked = true;
                    if (!dynamicLoadAvailable) {
                        if (!DynamicLogger.loadFailed) {
                            DynamicLogger.loadFailed = true;
                        }
                    }
                }
            }
            // When the files cannot be loaded, the stored "isload" flag is ignored and the result
            // is false.
            if (!dynamicLoadAvailable) {
                return false;
            }
            return ConfigStore.getBoolean(context, "loc", "isload", false);
        } catch (Throwable th) {
            DynamicLogger.logError("RollBackDynamic", "isLoad", th);
            return true;
        }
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
     * The same ff.u_2 instance is given to both the outer sink and the stream wrapper. A null
     * socket or output stream is rejected by pe.a_2 before any wrapping.
     */
    public static final ff.c_2 bufferedSink(Socket socket) throws IOException {
        pe.a_2.g(socket, "$receiver");
        ff.u_2 socketTimeout = new ff.u_2(socket);
        OutputStream outputStream = socket.getOutputStream();

        pe.a_2.b(outputStream, "getOutputStream()");
        return new ff.c_2(socketTimeout, new ff.o(outputStream, socketTimeout));
    }

    /**
     * Mirrors bufferedSink for reading, sharing one ff.u_2 between the source and the stream
     * wrapper.
     */
    public static final ff.d_2 bufferedSource(Socket socket) throws IOException {
        pe.a_2.g(socket, "$receiver");
        ff.u_2 socketTimeout = new ff.u_2(socket);
        InputStream inputStream = socket.getInputStream();

        pe.a_2.b(inputStream, "getInputStream()");
        return new ff.d_2(socketTimeout, new ff.n_2(inputStream, socketTimeout));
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
                        DynamicLogger.logError(cls.getName(), "invokeMethod ".concat(str), ((InvocationTargetException) th).getTargetException());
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
     * checkRequest runs first, so a null request or empty URL fails with its own HttpException
     * before a client is created.
     */
    public static r.c_2 performRequest(DownloadRequest request, boolean clientFlag) throws HttpException {
        try {
            checkRequest(request);
            Proxy proxy = request.proxy;
            if (proxy == null) {
                proxy = null;
            }
            HttpClient client = new HttpClient(request.connectTimeout, request.readTimeout, proxy, clientFlag);
            byte[] body = request.getBody();
            Map<String, String> params;
            String url;
            // Params go into the query string only when a non-empty body exists. With an empty
            // body they are form-encoded into the body instead, so they are never sent twice.
            if (body != null && body.length != 0 && (params = request.getParams()) != null) {
                url = request.getUrl() + "?" + HttpClient.encodeParams(params);
            } else {
                url = request.getUrl();
            }
            boolean hasHost = !TextUtils.isEmpty(request.getHost());
            String host = request.getHost();
            Map<String, String> headers = request.getHeaders();
            byte[] requestBody = request.getBody();
            // If both the body and the encoded params are empty, requestBody stays as returned by
            // getBody and is passed on unchanged.
            if (requestBody == null || requestBody.length == 0) {
                String encodedParams = HttpClient.encodeParams(request.getParams());
                if (!TextUtils.isEmpty(encodedParams)) {
                    requestBody = StringCodec.toBytes(encodedParams);
                }
            }
            return client.execute(url, hasHost, host, headers, requestBody);
        } catch (HttpException e2) {
            throw e2;
        } catch (Throwable th) {
            th.printStackTrace();
            throw new HttpException("未知的错误");
        }
    }

    /**
     * The rollback runs before any reporting. If it or the load-info lookup throws, the error is
     * logged and nothing is reported.
     */
    public static void reportRollback(Context context, String str, String str2) {
        String reason;
        DynamicLoadInfo loadInfo;
        try {
            DynamicFileManager.rollBack(context, str);
            reason = "RollBack because of ".concat(str2);
            // Static reads that make sure the report classes are initialised.
            ArrayList pendingReports = ReportCache.reports;
            try {
                loadInfo = DynamicLogger.getLoadInfo();
                ThreadPoolExecutor executor = StatisticsManager.executor;
            } catch (Throwable th) {
                DynamicLogger.logError("ReportUtil", "reportLog", th);
                return;
            }
        } catch (Throwable th2) {
            DynamicLogger.logError("RollBackDynamic", "rollBackDynamicFile", th2);
            return;
        }
        try {
            StatisticsManager manager = DbLog.statisticsManager;
            // A report is sent only when the statistics manager exists, load info was obtained and
            // reportMode equals 1. Failures while sending are swallowed.
            if (manager != null && loadInfo != null && loadInfo.reportMode == 1) {
                AnrReporter.sendReport(manager.context, loadInfo, 1, "dexrollbackstatistics", reason);
            }
        } catch (Throwable ignored) {
        }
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

    public static void applyChainConstraints(ConstraintWidgetContainer paramConstraintWidgetContainer, LinearSystem paramLinearSystem, ArrayList<ConstraintWidget> paramArrayList, int paramInt) {
        int chainsSize;
        ChainHead[] chainsArray;
        int offset;
        // paramInt 0 reads A0/D0 and uses anchor offset 0. Any other value reads B0/C0 and uses
        // offset 2, so the start anchor sits at R[offset] and the end anchor at R[offset + 1].
        if (paramInt == 0) {
            chainsSize = paramConstraintWidgetContainer.A0;
            chainsArray = paramConstraintWidgetContainer.D0;
            offset = 0;
        } else {
            chainsSize = paramConstraintWidgetContainer.B0;
            chainsArray = paramConstraintWidgetContainer.C0;
            offset = 2;
        }
        for (int chainIndex = 0; chainIndex < chainsSize; chainIndex++) {
            ChainHead localChainHead = chainsArray[chainIndex];
            boolean initialized = localChainHead.q;
            ConstraintWidget firstWidget = localChainHead.a;
            SolverVariable lastTargetVariable = null;
            // The walk below runs only once per ChainHead, because q is set right after. Counters
            // such as i, j and k would double if it ran again on the same head.
            if (!initialized) {
                // Walk the chain once and collect its visible and match-constraint widgets.
                int chainOrientation = localChainHead.l;
                int anchorIndex = chainOrientation * 2;
                ConstraintWidget widget = firstWidget;
                ConstraintWidget previousWidget = widget;
                boolean done = false;
                while (!done) {
                    // i counts every widget in the chain, including those with visibility 8. The
                    // spread branches compare it with j to decide whether all widgets are
                    // match-constraint.
                    localChainHead.i++;
                    widget.o0[chainOrientation] = null;
                    widget.n0[chainOrientation] = null;
                    int visibility = widget.i0;
                    ConstraintAnchor[] anchors = widget.R;
                    // Widgets with visibility 8 are still walked and counted, but never become
                    // firstVisible (b), lastVisible (d) or a match widget.
                    if (visibility != 8) {
                        widget.h(chainOrientation);
                        anchors[anchorIndex].d();
                        int endIndex = anchorIndex + 1;
                        anchors[endIndex].d();
                        anchors[anchorIndex].d();
                        anchors[endIndex].d();
                        if (localChainHead.b == null) {
                            localChainHead.b = widget;
                        }
                        localChainHead.d = widget;
                        int behaviour = widget.U[chainOrientation];
                        if (behaviour == 3) {
                            int matchType = widget.t_3[chainOrientation];
                            // Match types 0, 3 and 2 count toward j and add positive weights to k.
                            // Only types 0 and 3 are collected into h for the ratio rows below.
                            if (matchType == 0 || matchType == 3 || matchType == 2) {
                                localChainHead.j++;
                                float weight = widget.m0[chainOrientation];
                                if (weight > 0.0F) {
                                    localChainHead.k += weight;
                                }
                                // n records a negative weight and o a non-negative one. p (n and o
                                // together) later decides how negative weights are handled.
                                if (widget.i0 != 8 && behaviour == 3 && (matchType == 0 || matchType == 3)) {
                                    if (weight < 0.0F) {
                                        localChainHead.n = true;
                                    } else {
                                        localChainHead.o = true;
                                    }
                                    if (localChainHead.h == null) {
                                        localChainHead.h = new ArrayList<>();
                                    }
                                    localChainHead.h.add(widget);
                                }
                                if (localChainHead.f == null) {
                                    localChainHead.f = widget;
                                }
                                ConstraintWidget lastMatchWidget = localChainHead.g;
                                if (lastMatchWidget != null) {
                                    lastMatchWidget.n0[chainOrientation] = widget;
                                }
                                localChainHead.g = widget;
                            }
                        }
                    }
                    // o0 holds the forward link to the next widget. It was cleared at the top of
                    // the loop, so it only points to widgets reached in this walk.
                    if (previousWidget != widget) {
                        previousWidget.o0[chainOrientation] = widget;
                    }
                    // The next widget is only accepted when its begin anchor points back at the
                    // current widget. A one-sided link ends the chain here.
                    ConstraintAnchor nextTarget = anchors[anchorIndex + 1].f;
                    ConstraintWidget nextWidget;
                    if (nextTarget != null) {
                        nextWidget = nextTarget.d;
                        ConstraintAnchor backTarget = nextWidget.R[anchorIndex].f;
                        if (backTarget == null || backTarget.d != widget) {
                            nextWidget = null;
                        }
                    } else {
                        nextWidget = null;
                    }
                    if (nextWidget == null) {
                        nextWidget = widget;
                        done = true;
                    }
                    previousWidget = widget;
                    widget = nextWidget;
                }
                ConstraintWidget firstVisible = localChainHead.b;
                if (firstVisible != null) {
                    firstVisible.R[anchorIndex].d();
                }
                ConstraintWidget lastVisible = localChainHead.d;
                if (lastVisible != null) {
                    lastVisible.R[anchorIndex + 1].d();
                }
                // After the loop, widget is the last one reached, even if it has visibility 8. c
                // therefore always holds the last widget.
                localChainHead.c = widget;
                // For orientation 0 with m set, the last widget becomes the head whose chain style
                // and bias are read later. Otherwise the first widget is the head.
                if (chainOrientation == 0 && localChainHead.m) {
                    localChainHead.e = widget;
                } else {
                    localChainHead.e = firstWidget;
                }
                localChainHead.p = localChainHead.o && localChainHead.n;
            }
            localChainHead.q = true;
            // A null list applies every chain. Otherwise only chains whose first widget is in the
            // list are constrained, although q is still set for all of them above.
            if (paramArrayList == null || paramArrayList.contains(firstWidget)) {
                ConstraintWidget lastWidget = localChainHead.c;
                ConstraintWidget firstVisibleWidget = localChainHead.b;
                ConstraintWidget lastVisibleWidget = localChainHead.d;
                ConstraintWidget headWidget = localChainHead.e;
                float totalWeights = localChainHead.k;
                // Container behaviour 2 is treated as wrap content. In that case every widget is
                // also bounded by the container start anchor, and the container end by the last
                // widget.
                boolean isWrapContent = paramConstraintWidgetContainer.U[paramInt] == 2;
                boolean isSpread;
                boolean isSpreadInside;
                boolean isPacked;
                // The chain style comes from the head widget: k0 for orientation 0, l0 otherwise.
                // 0 means spread, 1 spread-inside and 2 packed; any other value leaves all three
                // false.
                if (paramInt == 0) {
                    int chainStyle = headWidget.k0;
                    isSpread = chainStyle == 0;
                    isSpreadInside = chainStyle == 1;
                    isPacked = chainStyle == 2;
                } else {
                    int chainStyle = headWidget.l0;
                    isSpread = chainStyle == 0;
                    isSpreadInside = chainStyle == 1;
                    isPacked = chainStyle == 2;
                }
                ConstraintWidget widget = firstWidget;
                boolean done = false;
                ConstraintAnchor[] containerAnchors;
                while (true) {
                    containerAnchors = paramConstraintWidgetContainer.R;
                    if (done) {
                        break;
                    }
                    ConstraintAnchor beginAnchor = widget.R[offset];
                    // The start strength is 1 for packed chains and 4 otherwise. It is raised to 8
                    // for packed widgets after the first and first visible, and lowered to 5 for a
                    // match-spread widget in a chain that is not packed.
                    int strength = isPacked ? 1 : 4;
                    int margin = beginAnchor.d();
                    int[] behaviours = widget.U;
                    boolean isMatchSpread = behaviours[paramInt] == 3 && widget.t_3[paramInt] == 0;
                    ConstraintAnchor beginTarget = beginAnchor.f;
                    // For every widget except the first, the target's own value from d() is added
                    // to this anchor's margin before the constraints are written.
                    if (beginTarget != null && widget != firstWidget) {
                        margin = beginTarget.d() + margin;
                    }
                    if (isPacked && widget != firstWidget && widget != firstVisibleWidget) {
                        strength = 8;
                    }
                    ConstraintAnchor target = beginAnchor.f;
                    if (target != null) {
                        // The first visible widget gets strength 6 on its f constraint and all
                        // others get 8, so the first visible edge gives way first.
                        if (widget == firstVisibleWidget) {
                            paramLinearSystem.f(beginAnchor.i, target.i, margin, 6);
                        } else {
                            paramLinearSystem.f(beginAnchor.i, target.i, margin, 8);
                        }
                        if (isMatchSpread && !isPacked) {
                            strength = 5;
                        }
                        // The equality uses 5 instead of the computed strength only for the first
                        // visible widget of a packed chain whose T flag is set for this
                        // orientation.
                        int equalityStrength = widget == firstVisibleWidget && isPacked && widget.T[paramInt] ? 5 : strength;
                        paramLinearSystem.e(beginAnchor.i, beginAnchor.f.i, margin, equalityStrength);
                    }
                    ConstraintAnchor[] widgetAnchors = widget.R;
                    if (isWrapContent) {
                        if (widget.i0 != 8 && behaviours[paramInt] == 3) {
                            paramLinearSystem.f(widgetAnchors[offset + 1].i, widgetAnchors[offset].i, 0, 5);
                        }
                        paramLinearSystem.f(widgetAnchors[offset].i, containerAnchors[offset].i, 0, 8);
                    }
                    // The back-link check is the same as in the first walk. Both passes must agree
                    // on where the chain ends, or c would not match the last widget visited here.
                    ConstraintAnchor nextTarget = widgetAnchors[offset + 1].f;
                    ConstraintWidget nextWidget;
                    if (nextTarget != null) {
                        nextWidget = nextTarget.d;
                        ConstraintAnchor backTarget = nextWidget.R[offset].f;
                        if (backTarget == null || backTarget.d != widget) {
                            nextWidget = null;
                        }
                    } else {
                        nextWidget = null;
                    }
                    if (nextWidget != null) {
                        widget = nextWidget;
                    } else {
                        done = true;
                    }
                }
                // The end edge is only constrained when the chain has a visible widget and the
                // last widget's end anchor has a target.
                if (lastVisibleWidget != null) {
                    ConstraintAnchor[] lastAnchors = lastWidget.R;
                    int endIndex = offset + 1;
                    if (lastAnchors[endIndex].f != null) {
                        ConstraintAnchor endAnchor = lastVisibleWidget.R[endIndex];
                        ConstraintAnchor endTarget;
                        // A match-spread last widget pinned to the container gets strength 5. A
                        // packed chain pinned to the container gets strength 4. The strength-6 g
                        // constraint below applies in every case.
                        if (lastVisibleWidget.U[paramInt] == 3 && lastVisibleWidget.t_3[paramInt] == 0 && !isPacked
                                && (endTarget = endAnchor.f).d == paramConstraintWidgetContainer) {
                            paramLinearSystem.e(endAnchor.i, endTarget.i, -endAnchor.d(), 5);
                        } else if (isPacked) {
                            ConstraintAnchor packedTarget = endAnchor.f;
                            if (packedTarget.d == paramConstraintWidgetContainer) {
                                paramLinearSystem.e(endAnchor.i, packedTarget.i, -endAnchor.d(), 4);
                            }
                        }
                        paramLinearSystem.g(endAnchor.i, lastWidget.R[endIndex].f.i, -endAnchor.d(), 6);
                    }
                }
                if (isWrapContent) {
                    int endIndex = offset + 1;
                    SolverVariable containerEnd = containerAnchors[endIndex].i;
                    ConstraintAnchor lastEnd = lastWidget.R[endIndex];
                    paramLinearSystem.f(containerEnd, lastEnd.i, lastEnd.d(), 8);
                }
                // Weight rows are only needed when at least two widgets were collected in h during
                // the first pass. A single widget has nothing to be proportional to.
                ArrayList<ConstraintWidget> matchWidgets = localChainHead.h;
                if (matchWidgets != null) {
                    int size = matchWidgets.size();
                    if (size > 1) {
                        // When every collected widget has a negative weight (n set, p not),
                        // totalWeights becomes the match count j and each negative weight is
                        // treated as 1 below. With 3 such widgets the sizes come out equal.
                        if (localChainHead.n && !localChainHead.p) {
                            totalWeights = localChainHead.j;
                        }
                        ConstraintWidget lastMatch = null;
                        float lastWeight = 0.0F;
                        for (int index = 0; index < size; index++) {
                            ConstraintWidget match = matchWidgets.get(index);
                            float weight = match.m0[paramInt];
                            ConstraintAnchor[] matchAnchors = match.R;
                            // With mixed signs (p true), a negative-weight widget gets only a
                            // strength-4 equality between its two anchors with offset 0. It is
                            // skipped for the ratio rows and does not become lastMatch.
                            if (weight < 0.0F) {
                                if (localChainHead.p) {
                                    paramLinearSystem.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 4);
                                    continue;
                                }
                                weight = 1.0F;
                            }
                            // A zero weight gets a strength-8 equality between its own anchors
                            // with offset 0. It is also kept out of the ratio rows, so a later
                            // widget pairs with the last non-zero one.
                            if (weight == 0.0F) {
                                paramLinearSystem.e(matchAnchors[offset + 1].i, matchAnchors[offset].i, 0, 8);
                                continue;
                            }
                            // A row is added only from the second weighted widget on. It always
                            // links the widget to the previous weighted one, so N weighted widgets
                            // give N-1 rows.
                            if (lastMatch != null) {
                                ConstraintAnchor[] lastMatchAnchors = lastMatch.R;
                                SolverVariable begin = lastMatchAnchors[offset].i;
                                int endIndex = offset + 1;
                                SolverVariable end = lastMatchAnchors[endIndex].i;
                                SolverVariable nextBegin = matchAnchors[offset].i;
                                SolverVariable nextEnd = matchAnchors[endIndex].i;
                                ArrayRow localArrayRow = paramLinearSystem.m();
                                localArrayRow.b = 0.0F;
                                // The ratio row is only built when the two weights differ and
                                // totalWeights is non-zero; equal weights fall to the else branch,
                                // which forces equal sizes.
                                if (totalWeights != 0.0F && lastWeight != weight) {
                                    if (lastWeight == 0.0F) {
                                        localArrayRow.d.d(begin, 1.0F);
                                        localArrayRow.d.d(end, -1.0F);
                                    } else if (weight == 0.0F) {
                                        localArrayRow.d.d(nextBegin, 1.0F);
                                        localArrayRow.d.d(nextEnd, -1.0F);
                                    } else {
                                        // totalWeights cancels out, so ratio is lastWeight /
                                        // weight. The row then gives (end - begin) = ratio *
                                        // (nextEnd - nextBegin). Example: weights 1 and 2 give
                                        // ratio 0.5, so the earlier widget gets half the size of
                                        // the later one.
                                        float ratio = lastWeight / totalWeights / (weight / totalWeights);
                                        localArrayRow.d.d(begin, 1.0F);
                                        localArrayRow.d.d(end, -1.0F);
                                        localArrayRow.d.d(nextEnd, ratio);
                                        localArrayRow.d.d(nextBegin, -ratio);
                                    }
                                } else {
                                    localArrayRow.d.d(begin, 1.0F);
                                    localArrayRow.d.d(end, -1.0F);
                                    localArrayRow.d.d(nextEnd, 1.0F);
                                    localArrayRow.d.d(nextBegin, -1.0F);
                                }
                                paramLinearSystem.c(localArrayRow);
                            }
                            lastWeight = weight;
                            lastMatch = match;
                        }
                    }
                }
                // A packed chain, or a chain with only one visible widget, is centred as one block
                // between the outer targets, using the head's f0 or g0 bias at strength 7.
                if (firstVisibleWidget != null && (firstVisibleWidget == lastVisibleWidget || isPacked)) {
                    ConstraintAnchor beginAnchor = firstWidget.R[offset];
                    ConstraintAnchor[] lastAnchors = lastWidget.R;
                    int endIndex = offset + 1;
                    ConstraintAnchor endAnchor = lastAnchors[endIndex];
                    ConstraintAnchor beginTarget = beginAnchor.f;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.i;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = endAnchor.f;
                    SolverVariable endTargetVariable;
                    if (endTarget != null) {
                        endTargetVariable = endTarget.i;
                    } else {
                        endTargetVariable = null;
                    }
                    ConstraintAnchor firstBegin = firstVisibleWidget.R[offset];
                    if (lastVisibleWidget != null) {
                        endAnchor = lastVisibleWidget.R[endIndex];
                    }
                    // Without targets at both outer ends no centring constraint is added, and the
                    // block is placed by the per-widget constraints alone.
                    if (beginTargetVariable != null && endTargetVariable != null) {
                        float bias = paramInt == 0 ? headWidget.f0 : headWidget.g0;
                        int beginMargin = firstBegin.d();
                        int endMargin = endAnchor.d();
                        paramLinearSystem.b(firstBegin.i, beginTargetVariable, beginMargin, bias, endTargetVariable, endAnchor.i, endMargin, 7);
                    }
                } else if (isSpread && firstVisibleWidget != null) {
                    // allMatched is true only when every widget in the chain, counting ones with
                    // visibility 8, is a match-constraint widget. Example: i = 3, j = 3 gives
                    // strength 8; i = 3, j = 2 gives 5.
                    int matchCount = localChainHead.j;
                    boolean allMatched = matchCount > 0 && localChainHead.i == matchCount;
                    ConstraintWidget previousVisible = firstVisibleWidget;
                    ConstraintWidget nextWidget;
                    for (ConstraintWidget current = previousVisible; current != null; current = nextWidget) {
                        // This empty loop skips forward over widgets with visibility 8, so each
                        // visible widget is placed against the next visible one.
                        for (nextWidget = current.o0[paramInt]; nextWidget != null && nextWidget.i0 == 8; nextWidget = nextWidget.o0[paramInt]) {
                        }
                        if (nextWidget != null || current == lastVisibleWidget) {
                            ConstraintAnchor[] currentAnchors = current.R;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable beginVariable = beginAnchor.i;
                            ConstraintAnchor beginTarget = beginAnchor.f;
                            SolverVariable beginTargetVariable;
                            if (beginTarget != null) {
                                beginTargetVariable = beginTarget.i;
                            } else {
                                beginTargetVariable = null;
                            }
                            // Between visible widgets the begin target is the previous visible
                            // widget's end, not the anchor's own target. Only the first visible
                            // widget falls back to the first widget's start target.
                            if (previousVisible != current) {
                                beginTargetVariable = previousVisible.R[offset + 1].i;
                            } else if (current == firstVisibleWidget) {
                                ConstraintAnchor firstTarget = firstWidget.R[offset].f;
                                if (firstTarget == null) {
                                    beginTargetVariable = null;
                                } else {
                                    beginTargetVariable = firstTarget.i;
                                }
                            }
                            int beginMargin = beginAnchor.d();
                            int endIndex = offset + 1;
                            int endMargin = currentAnchors[endIndex].d();
                            ConstraintAnchor endTarget;
                            SolverVariable endTargetVariable;
                            if (nextWidget != null) {
                                endTarget = nextWidget.R[offset];
                                endTargetVariable = endTarget.i;
                            } else {
                                endTarget = lastWidget.R[endIndex].f;
                                if (endTarget == null) {
                                    endTargetVariable = null;
                                } else {
                                    endTargetVariable = endTarget.i;
                                }
                            }
                            SolverVariable endVariable = currentAnchors[endIndex].i;
                            if (endTarget != null) {
                                endMargin = endTarget.d() + endMargin;
                            }
                            int totalBeginMargin = previousVisible.R[endIndex].d() + beginMargin;
                            if (beginVariable != null && beginTargetVariable != null && endTargetVariable != null && endVariable != null) {
                                // Outer edges use only their own margins, while inner gaps add the
                                // previous widget's end margin to this start margin.
                                if (current == firstVisibleWidget) {
                                    totalBeginMargin = firstVisibleWidget.R[offset].d();
                                }
                                if (current == lastVisibleWidget) {
                                    endMargin = lastVisibleWidget.R[endIndex].d();
                                }
                                // Each gap is centred with bias 0.5, which spreads the free space
                                // evenly between neighbours.
                                paramLinearSystem.b(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, endTargetVariable, endVariable, endMargin, allMatched ? 8 : 5);
                            }
                        }
                        if (current.i0 != 8) {
                            previousVisible = current;
                        }
                    }
                } else if (isSpreadInside && firstVisibleWidget != null) {
                    // Spread-inside constrains only the widgets strictly inside the chain here.
                    // The first and last visible widgets are attached to the chain ends after the
                    // loop.
                    int matchCount = localChainHead.j;
                    boolean allMatched = matchCount > 0 && localChainHead.i == matchCount;
                    ConstraintWidget current = firstVisibleWidget;
                    ConstraintWidget previousVisible = current;
                    ConstraintWidget nextWidget;
                    for (; current != null; current = nextWidget) {
                        for (nextWidget = current.o0[paramInt]; nextWidget != null && nextWidget.i0 == 8; nextWidget = nextWidget.o0[paramInt]) {
                        }
                        // The first and last visible widgets are skipped, and so is a widget with
                        // no visible successor. Only real interior widgets are centred in this
                        // loop.
                        if (current != firstVisibleWidget && current != lastVisibleWidget && nextWidget != null) {
                            if (nextWidget == lastVisibleWidget) {
                                nextWidget = null;
                            }
                            ConstraintAnchor[] currentAnchors = current.R;
                            ConstraintAnchor beginAnchor = currentAnchors[offset];
                            SolverVariable beginVariable = beginAnchor.i;
                            ConstraintAnchor[] previousAnchors = previousVisible.R;
                            int endIndex = offset + 1;
                            SolverVariable beginTargetVariable = previousAnchors[endIndex].i;
                            int beginMargin = beginAnchor.d();
                            int endMargin = currentAnchors[endIndex].d();
                            ConstraintAnchor endTarget;
                            SolverVariable endTargetVariable;
                            SolverVariable endVariable;
                            if (nextWidget != null) {
                                endTarget = nextWidget.R[offset];
                                endTargetVariable = endTarget.i;
                                ConstraintAnchor nextTarget = endTarget.f;
                                if (nextTarget != null) {
                                    endVariable = nextTarget.i;
                                } else {
                                    endVariable = null;
                                }
                            } else {
                                endTarget = lastVisibleWidget.R[offset];
                                if (endTarget != null) {
                                    endTargetVariable = endTarget.i;
                                } else {
                                    endTargetVariable = null;
                                }
                                endVariable = currentAnchors[endIndex].i;
                            }
                            int totalEndMargin = endTarget != null ? endTarget.d() + endMargin : endMargin;
                            int totalBeginMargin = previousAnchors[endIndex].d() + beginMargin;
                            // Interior widgets use strength 8 when every widget is
                            // match-constraint and 4 otherwise, unlike spread, which uses 5.
                            int strength = allMatched ? 8 : 4;
                            if (beginVariable != null && beginTargetVariable != null && endTargetVariable != null && endVariable != null) {
                                paramLinearSystem.b(beginVariable, beginTargetVariable, totalBeginMargin, 0.5F, endTargetVariable, endVariable, totalEndMargin, strength);
                            }
                        }
                        if (current.i0 != 8) {
                            previousVisible = current;
                        }
                    }
                    // The outer ends are held at strength 5. A chain whose first and last visible
                    // widgets are the same is instead centred with bias 0.5 when both targets
                    // exist.
                    ConstraintAnchor beginAnchor = firstVisibleWidget.R[offset];
                    ConstraintAnchor beginTarget = firstWidget.R[offset].f;
                    ConstraintAnchor[] lastVisibleAnchors = lastVisibleWidget.R;
                    int endIndex = offset + 1;
                    ConstraintAnchor endAnchor = lastVisibleAnchors[endIndex];
                    ConstraintAnchor endTarget = lastWidget.R[endIndex].f;
                    if (beginTarget != null) {
                        if (firstVisibleWidget != lastVisibleWidget) {
                            paramLinearSystem.e(beginAnchor.i, beginTarget.i, beginAnchor.d(), 5);
                        } else if (endTarget != null) {
                            paramLinearSystem.b(beginAnchor.i, beginTarget.i, beginAnchor.d(), 0.5F, endAnchor.i, endTarget.i, endAnchor.d(), 5);
                        }
                    }
                    if (endTarget != null && firstVisibleWidget != lastVisibleWidget) {
                        paramLinearSystem.e(endAnchor.i, endTarget.i, -endAnchor.d(), 5);
                    }
                }
                // For spread and spread-inside with at least two visible widgets, the whole chain
                // is also centred between its outer targets at bias 0.5, strength 5.
                if ((isSpread || isSpreadInside) && firstVisibleWidget != null && firstVisibleWidget != lastVisibleWidget) {
                    ConstraintAnchor[] firstAnchors = firstVisibleWidget.R;
                    ConstraintAnchor beginAnchor = firstAnchors[offset];
                    if (lastVisibleWidget == null) {
                        lastVisibleWidget = firstVisibleWidget;
                    }
                    int endIndex = offset + 1;
                    ConstraintAnchor endAnchor = lastVisibleWidget.R[endIndex];
                    ConstraintAnchor beginTarget = beginAnchor.f;
                    SolverVariable beginTargetVariable;
                    if (beginTarget != null) {
                        beginTargetVariable = beginTarget.i;
                    } else {
                        beginTargetVariable = null;
                    }
                    ConstraintAnchor endTarget = endAnchor.f;
                    SolverVariable endTargetVariable = endTarget != null ? endTarget.i : null;
                    // When widgets with visibility 8 trail the last visible one, the outer end
                    // target is taken from the last widget, not from the last visible widget.
                    if (lastWidget != lastVisibleWidget) {
                        ConstraintAnchor lastEndTarget = lastWidget.R[endIndex].f;
                        if (lastEndTarget != null) {
                            lastTargetVariable = lastEndTarget.i;
                        }
                    } else {
                        lastTargetVariable = endTargetVariable;
                    }
                    if (firstVisibleWidget == lastVisibleWidget) {
                        endAnchor = firstAnchors[endIndex];
                    }
                    if (beginTargetVariable != null && lastTargetVariable != null) {
                        int beginMargin = beginAnchor.d();
                        int endMargin = lastVisibleWidget.R[endIndex].d();
                        paramLinearSystem.b(beginAnchor.i, beginTargetVariable, beginMargin, 0.5F, lastTargetVariable, endAnchor.i, endMargin, 5);
                    }
                }
            }
        }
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
     * A null request and a null or empty URL are rejected with different messages. A URL of only
     * whitespace still passes.
     */
    public static void checkRequest(DownloadRequest request) throws HttpException {
        if (request == null) {
            throw new HttpException("requeust is null");
        } else if (request.getUrl() == null || "".equals(request.getUrl())) {
            throw new HttpException("request url is empty");
        }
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
     * Returns false unless the error has a cause and a non-null message that te.j_2.Z matches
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
            if (te.j_2.Z(getMessage, "getsockname failed")) {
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
                    DynamicLogger.logError("Reflect", "invokeMethod " + str, ((InvocationTargetException) th).getTargetException());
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
        pe.a_2.g(src, "src");
        pe.a_2.g(dest, "dest");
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
    @Override
    public Object a() {
        return new LinkedHashSet<>();
    }

    @Override
    public void c(x7.f key, a8.g_2 writer) {
    }

    /**
     * Always returns null, so no file is produced for any key.
     */
    @Override
    public File d(x7.f key) {
        return null;
    }

    @Override
    public void e(View view) {
    }

    @Override
    public void f() {
    }
}
