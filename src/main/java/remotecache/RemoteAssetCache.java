package remotecache;

import adflags.FlagStore;

import adlog.AdLog;

import adservices.AdServices;

import android.content.Context;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.SystemClock;

import cache.CacheLocation;
import com.bumptech.glide.load.engine.cache.DiskCache;
import cache.DiskCacheFactory;

import com.bumptech.glide.load.engine.cache.DiskCacheAdapter;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.f5_2;
import com.google.android.gms.internal.ads.ic0;
import com.google.android.gms.internal.ads.ki;
import com.google.android.gms.internal.ads.li;
import com.google.android.gms.internal.ads.m7_2;
import com.google.android.gms.internal.ads.oi;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.oy0;
import com.google.android.gms.internal.ads.oz0;
import com.google.android.gms.internal.ads.qr;
import com.google.android.gms.internal.ads.sa;
import com.google.android.gms.internal.ads.ty;
import com.google.android.gms.internal.ads.ud;
import com.google.android.gms.internal.ads.w4_2;
import com.google.android.gms.internal.ads.z4_2;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import parcel.ParcelableData;

import provider.ValueProvider;

import util.Utils;

/**
 * Lazily holds one value built from the source object; the same field also carries the bound
 * service connection while d runs.
 */
public final class RemoteAssetCache implements ValueProvider, w4_2 {

    public final Object source;
    public volatile Object value;

    public RemoteAssetCache() {
        this.source = new CopyOnWriteArraySet();
    }

    public RemoteAssetCache(Object source) {
        this.source = source;
    }

    // Lazily creates the value from the wrapped provider and keeps it
    @Override
    public final Object get() {
        // Double-checked locking: the volatile read avoids locking once the value is set, and the
        // second check stops two threads from both creating it.
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object created = ((ValueProvider) this.source).get();
                    // A null from the provider is rejected so the null check above keeps meaning
                    // "not yet created".
                    Utils.checkNotNull(created);
                    this.value = created;
                }
            }
        }

        return this.value;
    }


    /**
     * Builds a file cache under the context cache directory, or falls back when the directory
     * cannot be obtained or created.
     */
    public final DiskCache getCache() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    DiskCacheFactory factory = (DiskCacheFactory) this.source;
                    CacheLocation location = factory.location;
                    File cacheDir = location.context.getCacheDir();
                    DiskCache fileCache = null;
                    if (cacheDir == null) {
                        cacheDir = null;
                    } else {
                        String name = location.subdirectory;
                        if (name != null) {
                            cacheDir = new File(cacheDir, name);
                        }
                    }
                    // mkdirs is only tried when the path is not already a directory; if both fail
                    // the fallback cache is used.
                    if (cacheDir != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                       fileCache = DiskLruCacheWrapper.create(cacheDir, factory.size);
                    }
                    value = fileCache;
                }
                // Runs inside the lock, so a failed disk cache is replaced before any caller sees
                // null.
                if (this.value == null) {
                    value = new DiskCacheAdapter();
                }
            }
        }
        return (DiskCache) this.value;
    }

    @Override
    public final z4_2 d(b5_2 request) {
        try {
              Map<String, String> headers = request.c();
              // Header names and values go into two parallel arrays of equal length, matched by
              // position.
              String[] headerNames = new String[headers.size()];
              String[] headerValues = new String[headers.size()];
              int index = 0;
              int position = 0;
              for (Map.Entry<String, String> entry : headers.entrySet()) {
                  headerNames[position] = entry.getKey();
                  headerValues[position] = entry.getValue();
                  position++;
              }
              ki parcelRequest = new ki(request.t, headerNames, headerValues);
              ParcelFileDescriptor descriptor;
              AdServices services = AdServices.instance;
              long startTime = SystemClock.elapsedRealtime();
              try {
                  qr resultFuture = new qr();

                  // Stored in the shared value field so the completion listener added below can
                  // reach this connection.
                  this.value = new sa((Context) this.source, services.looperSource.getLooper(), new ty(this, resultFuture, 11), new oi(resultFuture, 0), 1);

                  ((sa) this.value).i();
                  oy0 requestFuture = oy0.transformAsync(resultFuture, new ic0(parcelRequest), or.a);
                  // Timeout in milliseconds comes from a flag; for 5000 the wait ends after five
                  // seconds.
                  oz0 timedFuture = oy0.withTimeout(requestFuture, ((Integer) FlagStore.instance.values.get(ud.I3)).intValue(), TimeUnit.MILLISECONDS, or.d);
                  timedFuture.a(new m7_2(9, this), or.a);
                  descriptor = (ParcelFileDescriptor) timedFuture.get();
              } catch (InterruptedException e) {
                  // Elapsed time is logged on every exit path, including failures.
                  AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
                  return null;
              } catch (ExecutionException e2) {
                  AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
                  return null;
              } catch (Throwable th) {
                  AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
                  throw th;
              }
              AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
              Parcelable.Creator<li> creator = li.CREATOR;
              ParcelableData parcelData = null;
              if (descriptor == null) {
                  AdLog.warn("File descriptor is empty, returning null.");
              } else {
                  // The descriptor holds a length-prefixed marshalled parcel
                  DataInputStream input = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(descriptor));
                  int length;
                  byte[] bytes;
                  try {
                      // Format is a 4-byte big-endian length followed by that many parcel bytes; a
                      // short read falls to the IOException branch.
                      length = input.readInt();
                      bytes = new byte[length];
                      input.readFully(bytes, 0, length);
                  } catch (IOException e) {
                      AdLog.report(6);
                      // Zero length with null bytes signals failure, so no parcel is built.
                      length = 0;
                      bytes = null;
                  } finally {
                      Utils.closeQuietly(input);
                  }
                  if (bytes != null) {
                      Parcel parcel = Parcel.obtain();
                      Parcelable parcelable;
                      try {
                          parcel.unmarshall(bytes, 0, length);
                          parcel.setDataPosition(0);
                          parcelable = creator.createFromParcel(parcel);
                      } finally {
                          // Recycled even if createFromParcel throws, returning the parcel to the
                          // pool.
                          parcel.recycle();
                      }
                      parcelData = (ParcelableData) parcelable;
                  }
              }
              li response = (li) parcelData;
              if (response == null) {
                  return null;
              }
              if (response.r) {
                  // The remote side flagged an error; its payload is rethrown as the request
                  // exception.
                  throw new f5_2(response.s);
              }
              // Response header names and values must pair up; a mismatch discards the whole
              // response.
              if (response.v.length != response.w.length) {
                  return null;
              }
              Map<String, String> hashMap = new HashMap<>();
              while (index < response.v.length) {
                  hashMap.put(response.v[index], response.w[index]);
                  index++;
              }
              return new z4_2(response.t, response.u, hashMap, z4_2.a(hashMap), response.x);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
