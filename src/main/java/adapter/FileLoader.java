/*
 * Wraps a paging loader, turns its load events into calls on a LoadListener, and copies loaded
 * data into a lazily created binding cache. setLoader stores the loader and attaches callbacks
 * when it has none. Those callbacks forward error, finish, progress and start events to onFailure,
 * onReady, onProgress and onFinished in turn. Progress events, and start events when the loader
 * asks for a reload, push the loader's first item into the cache.
 */
package adapter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import binding.BindingGroup;
import app.paging.BaseLoader;
import app.paging.NetworkLoader;

import java.io.IOException;

public class FileLoader extends ContextHolder {
	public static ChangeQuickRedirect changeQuickRedirect;

	// 请求的加载器对象
	public BaseLoader request;

	/**
	 * 加载状态变更的回调通知
	 */
	public interface LoadListener {
		ChangeQuickRedirect changeQuickRedirect = null;

		void onLoadCompleted();

		void onLoadFailed();

		void onLoadProgress();

		void onLoaded(FileLoader loader);
	}
	
	public BindingGroup cache;
	
	/// 加载状态变更的回调通知
	public LoadListener listener;
	
	/**
	 * 创建文件加载器对象实例
	 */
	public FileLoader(Context context) {
		super(context);
	}
	
	public void cancel() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f34759e6a7f2785bf2fcfbfe9deb10e",
				new Class[0], void.class).isSupported) {
			return;
		}
		// A loader that is idle and not in error is started; one that is loading or has failed is
		// left as it is, and with no loader nothing happens.
		final BaseLoader request = this.request;
		if (request == null) {
			return;
		} else if (!request.loading && !request.hasError) {
			request.beginLoad();
		}
	}
	
	
	public void setLoader(BaseLoader loader) {
		if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "335ec348660c037f94977a0790fac3b8",
				new Class[]{BaseLoader.class}, void.class).isSupported) {
			return;
		}
		this.request = loader;
		// loader must not be null, since its listener is read; if it already has a listener, that
		// listener is kept and this holder gets no events from it.
		if (loader.listener == null) installCallback();
	}
	
	/**
	 * 为异步请求加载器关联一组完成事件的回调
	 */
	public final void installCallback() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "039bbf36732aa2ea69e68515b1ac4e47",
				new Class[0], void.class).isSupported) {
			return;
		}
		// An existing listener is never replaced, so calling this twice still attaches only one
		// set of callbacks.
		if (this.request != null && this.request.listener == null) {
			// 为异步请求加载器关联一组完成事件的回调
			this.request.listener = new BaseLoader.LoaderListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public final void onError(NetworkLoader request, IOException ex) {
					if (PatchProxy.proxy(new Object[]{request, ex}, this, changeQuickRedirect, false,
							"8e990f3e74a3312308107c3b3cab8e9f", new Class[]{BaseLoader.class, IOException.class},
							void.class).isSupported) {
						return;
					}
					FileLoader.this.onFailure(request, ex);
				}

				@Override
				public final void onFinish(BaseLoader request) {
					if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false,
							"3c0ff6cdde45e028e523971a0f95e5e2", new Class[]{BaseLoader.class}, void.class).isSupported) {
						return;
					}
					FileLoader.this.onReady(request);
				}

				@Override
				public final void onLoaded(NetworkLoader request, long count) {
					if (PatchProxy.proxy(new Object[]{request, new Long(count)}, this, changeQuickRedirect, false,
							"d06306a3f8033b607567bbfe4901fc3d", new Class[]{BaseLoader.class, long.class},
							void.class).isSupported) {
						return;
					}
					FileLoader.this.onProgress(request, count);
				}

				@Override
				public final void onStart(BaseLoader request) {
					if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false,
							"15e50fb6434853583e2f089816243f51", new Class[]{BaseLoader.class}, void.class).isSupported) {
						return;
					}
					// The loader's start event is routed to onFinished.
					FileLoader.this.onFinished(request);
				}
			};
		}
	}
	
	/**
	 * 加载器 onStart 回调
	 */
	public void onFinished(BaseLoader loader) {
		if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "b111b0692227457fca0d9e76cb25ab28",
				new Class[]{BaseLoader.class}, void.class).isSupported) {
			return;
		}
		// 通知相关的回调对象
		if (this.listener != null) listener.onLoaded(this);

		// The listener is told first; the cache is filled only when the loader flags needsReload.
		if (this.request != null && request.needsReload) {
			this.deliverResult();
		}
	}
	
	public final BindingGroup getCache() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
				"ed78a551b5f743e559183ec75c1569e4", new Class[0], BindingGroup.class);
		if (result.isSupported) {
			return (BindingGroup) result.result;
		}
		// Created on first use and reused afterwards; the field is public, so it can also be set
		// directly.
		if (this.cache == null) {
			this.cache = new BindingGroup();
		}

		return this.cache;
	}
	
	/**
	 * 把加载器的数据添加到缓存
	 */
	public final void deliverResult() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a359f43ce6c178576eccf484848f6c32",
				new Class[0], void.class).isSupported) {
			return;
		}
		// Only the first item is bound; with no loader or no first item, the cache is left
		// unchanged.
		if (this.request != null && request.getFirstItem() != null) {
			this.getCache().bindAll(request.getFirstItem());
		}
	}
	
	/**
	 * 异步结果加载错误结果回调
	 */
	public void onFailure(NetworkLoader request, IOException ex) {
		if (PatchProxy.proxy(new Object[]{request, ex}, this, changeQuickRedirect, false, "23fce3e3f3e72b19b537923fb468e124",
				new Class[]{BaseLoader.class, IOException.class}, void.class).isSupported) {
			return;
		}
		if (this.listener != null) listener.onLoadFailed();
	}
	
	/**
	 * 异步结果加载状态变更回调
	 */
	public void onProgress(NetworkLoader request, long count) {
		if (PatchProxy.proxy(new Object[]{request, new Long(count)}, this, changeQuickRedirect, false,
				"bd31c14e539d834016cf87030892235c", new Class[]{BaseLoader.class, long.class}, void.class).isSupported) {
			return;
		}
		if (this.listener != null) this.listener.onLoadProgress();
		// Each progress event rebinds the first item, after the listener is told, so the cache
		// follows data as it arrives.
		this.deliverResult();
	}

	/**
	 * 异步结果加载完成状态回调
	 */
	public void onReady(BaseLoader loader) {
		if (PatchProxy.proxy(new Object[]{loader}, this, changeQuickRedirect, false, "65f2bff3a7a4c9de3e7f35a251cf6210",
				new Class[]{BaseLoader.class}, void.class).isSupported) {
			return;
		}
		if (this.listener != null) this.listener.onLoadCompleted();
	}
}
