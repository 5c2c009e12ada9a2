/*
 * Acts as the Factory2 of a LayoutInflater so that, while a layout is inflated, each view's
 * binding attributes are parsed into ViewBinding objects and style specs held in two lists. Its
 * onCreateView methods create no views themselves, and any factory found on the inflater
 * beforehand is still called after the parsing. The bindings carry only a view id, so their
 * targets are found once a root view is supplied, as BindingGroup.addBinding does.
 */
package binding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppUtils;

public final class DataBindingInflater implements LayoutInflater.Factory2 {

	public LayoutInflater inflater;
	/**
	 * This is the factory that was already set on the inflater, if any; each onCreateView call is
	 * forwarded to it after this class's own work.
	 */
	public final LayoutInflater.Factory2 delegate;

	@Override
	public final View onCreateView(String name, Context context, AttributeSet attrs) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{name, context, attrs}, this, changeQuickRedirect, false, "fb6764ac89e2195d7032d5aa8dfe1d4d", new Class[]{String.class, Context.class, AttributeSet.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
        
        if (delegate != null) {
            delegate.onCreateView(name, context, attrs);
        }
		return null;
	}

	/**
	 * Collects the bindings from every view inflated through this inflater; nothing here clears
	 * it.
	 */
	public final ArrayList<ViewBinding> bindings = new ArrayList<>();

	public static final class AttrSpec {
		public static ChangeQuickRedirect changeQuickRedirect;
		public final String name, expression;
		public final int resId;

		public AttrSpec(String name, String expression, int resId) {
			this.name = name;
			this.expression = expression;
			this.resId = resId;
		}
	}

	public final ArrayList<AttrSpec> styleAttrs = new ArrayList<>();

	public DataBindingInflater(Context context) {
		this(LayoutInflater.from(context));
	}

	/**
	 * Android refuses a second setFactory2 on one inflater, so when a factory is already present a
	 * clone is configured instead and the given inflater is left unchanged.
	 */
	public DataBindingInflater(LayoutInflater inflater) {
		this.inflater = inflater;
        delegate = inflater.getFactory2();
        if (delegate != null){
            this.inflater = inflater.cloneInContext(inflater.getContext());
        }
		this.inflater.setFactory2(this);
	}

	/**
	 * Returns the text inside the first pair of braces, or null.
	 */
	public static String extractExpression(String value) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, "d619a3ee55b3ecfb2359528de29edde0", new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// For example, "{user.name}" gives "user.name", "{a}{b}" gives "a", "{}" gives an empty
		// string, and text without braces gives null.
		Matcher matcher = Pattern.compile("\\{([^}]*)\\}").matcher(value);
		if (matcher.find()) {
			if (matcher.groupCount() >= 1) {
				return matcher.group(1);
			}
		}
		return null;
	}

	/**
	 * Reads the bind attributes of each inflated view into style specs and view bindings.
	 */
	@Override
	public final View onCreateView(View view, String name, Context context, AttributeSet attrs) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, name, context, attrs}, this, changeQuickRedirect, false, "ff5056d3c8d83bb5d6e619bb4992c3ec", new Class[]{View.class, String.class, Context.class, AttributeSet.class}, View.class);
		if (result.isSupported) {
			return (View) result.result;
		}
		if (!PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, "86ca424913668abff838e22ba7c94202", new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
			// Attributes are read by position in AppUtils.bindInjectAttrs: index 0 as the view id,
			// 1 as a single name=value style entry, and 2 as a comma-separated binding list.
			TypedArray a = context.obtainStyledAttributes(attrs, AppUtils.bindInjectAttrs);
			if (a != null) {
				int viewId = a.getResourceId(0, 0);
				// Views without that id resource are skipped entirely, since every spec and
				// binding is keyed by it.
				if (viewId != 0) {
					if (!PatchProxy.proxy(new Object[]{a, new Integer(viewId)}, this, changeQuickRedirect, false, "0f022971865ace2b2b2c490e8fa2c6ad", new Class[]{TypedArray.class, Integer.TYPE}, Void.TYPE).isSupported) {
						String style = a.getString(1);
						if (!TextUtils.isEmpty(style)) {
							// For "color={c}" this stores AttrSpec("color", "c", viewId); with no
							// "=" the expression stays null, and any text after a second "=" is
							// dropped.
							String[] item = style.split("=");
							String expression = null;
							if (item.length > 1) {
								expression = extractExpression(item[1]);
							}
							styleAttrs.add(new AttrSpec(item[0], expression, viewId));
						}
					}

					if (!PatchProxy.proxy(new Object[]{a, new Integer(viewId)}, this, changeQuickRedirect, false, "146e9a1d3ce16867e51c75f3cebfd11d", new Class[]{TypedArray.class, Integer.TYPE}, Void.TYPE).isSupported) {
						String value = a.getString(2);
						if (!TextUtils.isEmpty(value)) {
							String[] spec = value.split(",");
							// Splitting "," yields an empty array, so this guard can be false even
							// for a non-empty value.
							if (spec.length > 0) {

								for (int i = 0; i < spec.length; i++) {
									String[] item = spec[i].split("=");
									BindType bindType = BindType.forName(item[0]);
									// For "text={title},visibility={flag}" two bindings are made:
									// Text keyed "title" and Visibility keyed "flag". Entries with
									// an unknown name or no "=" are skipped, and a value without
									// braces gives a null key.
									if (bindType != null && item.length > 1) {
										ViewBinding binding = getViewBinding().setBindType(bindType)
												.setKey(extractExpression(item[1]))
												.setView(viewId);
										bindings.add(binding);
									}
								}
							}
						}
					}
				}
				a.recycle();
			}
		}
		if (delegate != null) {
			delegate.onCreateView(view, name, context, attrs);
		}
		return null;
	}

	private ViewBinding getViewBinding() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0ae80b6f1ec8c32f9a6a951b4f5aabe8", new Class[0], ViewBinding.class);
		if (result.isSupported) {
			return (ViewBinding) result.result;
		}
		return new ViewBinding();
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
