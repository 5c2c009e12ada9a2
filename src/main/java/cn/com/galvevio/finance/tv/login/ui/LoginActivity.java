/*
 * Runs a TV login screen where the user types a phone number and then a six-digit SMS code on an
 * on-screen keyboard, or logs in through an AltEvent carrying an auth code. inputMode
 * ("phoneNumber" or "smsCode") decides which view the keyboard edits and how Back behaves. Each
 * key press rebuilds the whole text through getInputText, hands it to appendInputText, and a
 * complete code starts a PhoneLoginRequest through LoginManager. Both login paths use
 * LoginManager.loginCallback as a marker for a pending login, and success ends in onLoginSuccess,
 * which broadcasts LoginChangeEvent and closes the screen.
 */
package cn.com.galvevio.finance.tv.login.ui;

import android.view.View;

import app.alt.AltEvent;
import app.base.ContentActivity;
import app.base.BaseActivity;
import app.base.ViewHolder;
import bus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;
import app.keyboard.KeyListener;
import app.kotlin.NullCheckKt;
import kotlin.jvm.internal.Intrinsics;
import app.login.AltLoginRequest;
import app.login.LoginManager;
import app.login.PhoneLoginRequest;
import app.login.TokenCallback;
import login.LoginVerifyCallback;
import event.LoginChangeEvent;
import app.resource.ViewUtils;
import app.storage.MmkvStore;
import app.support.RepeatingTimer;
import app.text.StringUtils;
import app.ui.listeners.SwitchClickListener;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.login.view.InputVerifyCodeView;
import cn.com.galvevio.finance.tv.login.view.KeyboardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.UnknownHostException;

import task.TaskManager;

import org.greenrobot.eventbus.ThreadMode;

public final class LoginActivity extends ContentActivity {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Phone number sent with the SMS code; the login reads it from this field, not from the edit
     * field.
     */
    public String phone;
    /**
     * Looked up once in initView and may stay null, so every use checks it first.
     */
    public InputVerifyCodeView verifyCodeView;
    public String inputMode = "phoneNumber";
    /**
     * Stopped both when Back returns to phone entry and in onDestroy.
     */
    public final RepeatingTimer timer = new RepeatingTimer();

    /**
     * Shows a success tip, posts LoginChangeEvent on the event bus so other subscribers can
     * refresh, then finishes this activity.
     */
    public static final void onLoginSuccess(LoginActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, "6095821eed79e35313745362f894c75a", new Class[]{LoginActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, "1525de90455f1ce171771f9524e71110", new Class[0], Void.TYPE).isSupported) {
            BaseActivity.showTip(activity, "登录成功");
            EventDispatcher.getDefault().post(new LoginChangeEvent());
            activity.finish();
        }
    }

    /**
     * An UnknownHostException becomes a fixed network-failure tip; any other exception passes its
     * own getMessage(), which may be null.
     */
    public static final String getErrorMessage(LoginActivity activity, Exception error) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, error}, null, changeQuickRedirect, true, "e400bde0ef6a619e0c394ebb114473c1", new Class[]{LoginActivity.class, Exception.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{error}, activity, changeQuickRedirect, false, "63358d5fc54f06fcd028e26e0a1fcaa9", new Class[]{Exception.class}, String.class);
        if (innerResult.isSupported) {
            return (String) innerResult.result;
        }
        return error instanceof UnknownHostException ? "网络连接失败，请检查网络" : error.getMessage();
    }

    /**
     * Receives the complete new text, not a suffix, and stores it only if it fits the current
     * mode's length limit.
     */
    public static final void appendInputText(LoginActivity activity, String text) {
        boolean handled = false;
        if (PatchProxy.proxy(new Object[]{activity, text}, null, changeQuickRedirect, true, "6c0927229ccd721d4ef8044bd32c2572", new Class[]{LoginActivity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{text}, activity, changeQuickRedirect, false, "5b1bb2a1461c42906c82c982ac5ed4db", new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text past the limit is dropped and the field keeps its old value: ten phone digits plus
        // one key makes 11 and is stored, but a twelfth key is ignored.
        if (NullCheckKt.areEqual(activity.inputMode, "phoneNumber") && text.length() <= 11) {
            activity.getViewHolder().setText(R.id.editText_Login, text);
        } else if (NullCheckKt.areEqual(activity.inputMode, "smsCode") && text.length() <= 6) {
            InputVerifyCodeView inputVerifyCodeView = activity.verifyCodeView;
            if (inputVerifyCodeView != null) {
                inputVerifyCodeView.setCode(text);
            }
            // A complete six-digit code starts the SMS login
            if (text.length() == 6 && !PatchProxy.proxy(new Object[0], activity, changeQuickRedirect, false, "0c93e61b006e85e00a9c464defaed4f2", new Class[0], Void.TYPE).isSupported) {
                // The code is read back from the verify view; a blank value only shows a delayed
                // tip and sends nothing.
                String code = activity.getInputText();
                if (StringUtils.isBlank(code)) {
                    activity.showTipDelayed(2000L, "请输入正确的验证码");
                } else {
                    LoginManager loginManager = LoginManager.INSTANCE;
                    String phone = activity.phone;
                    LoginVerifyCallback callback = new LoginVerifyCallback(activity);
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{phone, code, callback}, loginManager, LoginManager.changeQuickRedirect, false, "5df736a8eb1ab0ed6f2ebb136522a0cf", new Class[]{String.class, String.class, LoginManager.LoginCallback.class}, boolean.class);
                    if (result.isSupported) {
                        handled = (Boolean) result.result;
                    } else if (loginManager.loginCallback == null) {
                        if (loginManager.isPhoneNumber(phone) && !ObjectPathUtils.isEmptyString(code)) {
                            // The callback is stored before the task starts, which marks this
                            // login as pending for any later attempt.
                            loginManager.loginCallback = callback;
                            PhoneLoginRequest request = new PhoneLoginRequest(loginManager.getContext());
                            request.phone = phone;
                            request.code = code;
                            request.listener = new TokenCallback(loginManager);
                            TaskManager.instance.startTask(request);
                        } else {
                            // An invalid phone or empty code is reported at once through the same
                            // callback, and the marker is cleared so a retry can start.
                            callback.onResult(null, new Exception("请输入正确的手机号"));
                            loginManager.loginCallback = null;
                        }
                        handled = true;
                    }
                    // The logging-in tip appears only when the request was not taken, that is,
                    // while an earlier login is still pending.
                    if (!handled) {
                        BaseActivity.showTip(activity, "正在登录...");
                    }
                }
            }
        }
    }

    /**
     * Phone mode reads the edit field; SMS mode reads the verify view and turns a missing view or
     * null text into ""; any other mode yields "".
     */
    public final String getInputText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c889ec0d157ab4186e0b62c9037e39ea", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (NullCheckKt.areEqual(this.inputMode, "phoneNumber")) {
            return getViewHolder().getText(R.id.editText_Login);
        }
        if (NullCheckKt.areEqual(this.inputMode, "smsCode")) {
            InputVerifyCodeView inputVerifyCodeView = this.verifyCodeView;
            String text = inputVerifyCodeView == null ? null : inputVerifyCodeView.getText();
            return text == null ? "" : text;
        }
        return "";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public final void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9f221a06c686b3c574d8836d8fb69b3d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getViewHolder().setClickListener(R.id.btnSendSms, new SwitchClickListener(3, this));
        // Each key builds the full new text from the current text and passes it to
        // appendInputText, which applies the limits.
        KeyboardView keyboardView = (KeyboardView) getViewHolder().findView(R.id.keyboard_Login);
        if (keyboardView != null) {
            keyboardView.setOnKeyClickListener(new KeyListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onKeyClick(String key) {
                    if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, "e0d47f5edc0ac8419e01fcb8141582ce", new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    LoginActivity activity = LoginActivity.this;
                    String inputText = activity.getInputText();
                    // The clear key empties the text, and the delete key drops the last character.
                    if (NullCheckKt.areEqual("清空", key)) {
                        inputText = "";
                    } else if (NullCheckKt.areEqual("删除", key)) {
                        // Delete on empty text returns before appendInputText, so nothing is
                        // rewritten.
                        if (!(inputText.length() > 0)) {
                            return;
                        }
                        String substring = inputText.substring(0, inputText.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                        inputText = substring;
                    } else {
                        // Any other key is appended, for example "138" plus "5" gives "1385".
                        inputText = ViewUtils.concatStrings(inputText, key);
                    }
                    LoginActivity.appendInputText(activity, inputText);
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "f9168fa182b3aba1f8110f198b08c55c", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(view, "view");
        // Cached here because appendInputText and getInputText use it in SMS mode.
        this.verifyCodeView = (InputVerifyCodeView) getViewHolder().findView(R.id.inputVerifyCodeView);
        ViewHolder viewHolder = getViewHolder();
        LoginManager loginManager = LoginManager.INSTANCE;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], loginManager, LoginManager.changeQuickRedirect, false, "0d7919d5cd7372638de725d20abf48b5", new Class[0], String.class);
        String lastPhoneNumber;
        if (result.isSupported) {
            lastPhoneNumber = (String) result.result;
        } else {
            // Last used phone number is read from storage once and cached
            if (loginManager.lastPhoneNumber == null) {
                // MMKV key "mLastPhoneNumber" with default "", so a first run pre-fills an empty
                // field.
                loginManager.lastPhoneNumber = MmkvStore.INSTANCE.kv.getString("mLastPhoneNumber", "");
            }
            lastPhoneNumber = loginManager.lastPhoneNumber;
        }
        viewHolder.setText(R.id.editText_Login, lastPhoneNumber);
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6ff875d1a6a60dd903473888218bd4e9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // In SMS mode Back restores phone entry and keeps the activity open; only phone mode
        // reaches super.onBackPressed().
        if (NullCheckKt.areEqual(this.inputMode, "smsCode")) {
            // Go back from code entry to phone number entry
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "811b9d284c93edac34db43540d5230f9", new Class[0], Void.TYPE).isSupported) {
                // 4 is INVISIBLE, so the phone label keeps its space, while 8 (GONE) removes the
                // verify view from layout.
                getViewHolder().setVisibility(R.id.tvPhoneNumber, 4);
                getViewHolder().setVisibility(R.id.editText_Login, 0);
                getViewHolder().setVisibility(R.id.inputVerifyCodeView, 8);
                getViewHolder().setText(R.id.btnSendSms, "获取验证码");
                getViewHolder().setSendSmsEnabled(true);
                this.inputMode = "phoneNumber";
                // Stopping the timer here keeps it from running while the user is back on phone
                // entry.
                this.timer.stop();
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4d4c1063c4a9f3c17ad0b9cd157d0b70", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.timer.stop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onAltEvent(AltEvent event) {
        boolean started = true;
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "ea452c5fe46a37392253887b143ea399", new Class[]{AltEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(event, "event");
        LoginManager loginManager = LoginManager.INSTANCE;
        LoginManager.LoginType loginType = LoginManager.LoginType.PhoneNumber;
        // On error, shows the error text after a 2000 ms delay; on success, runs onLoginSuccess.
        LoginManager.LoginCallback callback = new LoginManager.LoginCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onResult(Object obj, Exception exc) {
                if (PatchProxy.proxy(new Object[]{obj, exc}, this, changeQuickRedirect, false, "5c38b640ae793d0ae0e592104d03a766", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (exc != null) {
                    LoginActivity.this.showTipDelayed(2000L, LoginActivity.getErrorMessage(LoginActivity.this, exc));
                } else {
                    LoginActivity.onLoginSuccess(LoginActivity.this);
                }
            }
        };
        String authCode = event.value;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{authCode, loginType, callback}, loginManager, LoginManager.changeQuickRedirect, false, "2eb87f139d50b7bb35ae038590a84721", new Class[]{String.class, LoginManager.LoginType.class, LoginManager.LoginCallback.class}, boolean.class);
        if (result.isSupported) {
            started = (Boolean) result.result;
        } else if (loginManager.loginCallback != null) {
            started = false;
        } else if (!ObjectPathUtils.isEmptyString(authCode)) {
            loginManager.loginCallback = callback;
            AltLoginRequest request = new AltLoginRequest(loginManager.getContext());
            request.authCode = authCode;
            request.listener = new TokenCallback(loginManager);
            TaskManager.instance.startTask(request);
        }
        if (started) {
            BaseActivity.showTip(this, "正在登录...");
        }
    }
}
