/* Stand-in for RxCache (not served by any registry): provider interfaces whose results are kept as JSON files until their @LifeCache time runs out. */
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.JolyglotGenerics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

public final class RxCache {
    private final File mDir;
    private final JolyglotGenerics mJolyglot;

    private RxCache(File dir, JolyglotGenerics jolyglot) {
        mDir = dir;
        mJolyglot = jolyglot;
    }

    public static final class Builder {
        public RxCache persistence(File cacheDirectory, JolyglotGenerics jolyglot) {
            return new RxCache(cacheDirectory, jolyglot);
        }
    }

    /**
     * A provider whose methods take the loading Observable (and optionally a DynamicKey): a result
     * saved less than the method's @LifeCache time ago (forever without one) is given back,
     * otherwise the loader runs and what it emits is saved.
     */
    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
                return provide(method, args);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private Observable<Object> provide(Method method, Object[] args) throws UnsupportedEncodingException {
        Observable<Object> loader = null;
        Object key = "";
        for (Object arg : args == null ? new Object[0] : args) {
            if (arg instanceof Observable) loader = (Observable<Object>) arg;
            else if (arg instanceof DynamicKey) key = ((DynamicKey) arg).getDynamicKey();
        }
        if (loader == null) throw new IllegalArgumentException(method.getName() + " needs an Observable argument");
        LifeCache life = method.getAnnotation(LifeCache.class);
        final long lifeMillis = life == null ? -1 : life.timeUnit().toMillis(life.duration());
        final File file = new File(mDir, method.getName() + "$" + URLEncoder.encode(String.valueOf(key), "UTF-8") + ".json");
        Type returnType = method.getGenericReturnType();
        final Type dataType = returnType instanceof ParameterizedType
                ? ((ParameterizedType) returnType).getActualTypeArguments()[0] : Object.class;
        final Observable<Object> source = loader;
        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                Object cached = read(file, dataType, lifeMillis);
                if (cached != null) return Observable.just(cached);
                return source.doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        write(file, data, dataType);
                    }
                });
            }
        });
    }

    /** The saved result, or null when there is none, it has expired or it cannot be read. */
    private synchronized Object read(File file, Type type, long lifeMillis) {
        if (!file.isFile()) return null;
        if (lifeMillis >= 0 && System.currentTimeMillis() - file.lastModified() >= lifeMillis) return null;
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return mJolyglot.fromJson(bytes.toString("UTF-8"), type);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Saves through a temporary file so a reader never sees half a result; the file's time is the
     * save time. A result that cannot be saved is still delivered, only not cached.
     */
    private synchronized void write(File file, Object data, Type type) {
        File tmp = new File(mDir, file.getName() + ".tmp");
        try {
            if (!mDir.isDirectory() && !mDir.mkdirs()) return;
            try (OutputStream out = new FileOutputStream(tmp)) {
                out.write(mJolyglot.toJson(data, type).getBytes("UTF-8"));
            }
            if (tmp.renameTo(file)) file.setLastModified(System.currentTimeMillis());
        } catch (IOException | RuntimeException e) {
            // not cached
        } finally {
            tmp.delete();
        }
    }
}
