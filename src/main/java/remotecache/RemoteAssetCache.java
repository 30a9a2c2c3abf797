/*
 * Serves three roles that share one source object and one volatile value slot, and the source's
 * runtime type decides which role works. get lazily builds a value from a supplier source with
 * double-checked locking. getCache lazily builds a disk cache from a factory source, falling back
 * to a no-op adapter. performRequest treats the source as a Context, binds a remote assets cache
 * client stored in value, sends the request as a parcel, and decodes the returned length-prefixed
 * parcel into a network response.
 */
package remotecache;

import adclient.FlagRegistry;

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

import com.google.android.gms.internal.ads.VolleyRequest;
import com.google.android.gms.internal.ads.VolleyError;
import com.google.android.gms.internal.ads.HttpAssetsRequestFunction;
import com.google.android.gms.internal.ads.HttpAssetsRequestParcel;
import com.google.android.gms.internal.ads.HttpAssetsResponseParcel;
import com.google.android.gms.internal.ads.DisconnectRunnable;
import com.google.android.gms.internal.ads.ConnectionFailedListener;
import com.google.android.gms.internal.ads.FutureExecutors;
import com.google.android.gms.internal.ads.TransformFuture;
import com.google.android.gms.internal.ads.ListenableFuture;
import com.google.android.gms.internal.ads.SettableFuture;
import com.google.android.gms.internal.ads.HttpAssetsCacheClient;
import com.google.android.gms.internal.ads.ServiceConnectionCallbacks;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.VolleyNetwork;
import com.google.android.gms.internal.ads.VolleyNetworkResponse;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.callbacks.ValueSupplier;

import util.Utils;

/**
 * Lazily holds one value built from the source object; the same field also carries the bound
 * service connection while performRequest runs.
 */
public final class RemoteAssetCache implements ValueSupplier, VolleyNetwork {

    /**
     * Cast per role: ValueSupplier for get, DiskCacheFactory for getCache, Context for
     * performRequest.
     */
    public final Object source;
    /**
     * Volatile so the unlocked first null check in get and getCache sees a fully built value.
     */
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
        // Fast path skips the lock once set; the second check inside the lock stops two threads
        // from both calling the supplier.
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    Object created = ((ValueSupplier) this.source).get();
                    Utils.checkNotNull(created);
                    this.value = created;
                }
            }
        }

        return this.value;
    }


    public final DiskCache getCache() {
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    DiskCacheFactory factory = (DiskCacheFactory) this.source;
                    CacheLocation location = factory.location;
                    // getCacheDir may return null, in which case no file cache is built.
                    File cacheDir = location.context.getCacheDir();
                    DiskCache fileCache = null;
                    if (cacheDir == null) {
                        cacheDir = null;
                    } else {
                        String name = location.subdirectory;
                        // A null subdirectory uses the cache directory itself; with subdirectory
                        // "x" the path becomes the cache directory plus "/x".
                        if (name != null) {
                            cacheDir = new File(cacheDir, name);
                        }
                    }
                    if (cacheDir != null && (cacheDir.isDirectory() || cacheDir.mkdirs())) {
                       // factory.size is passed as the cache's maximum size in bytes.
                       fileCache = DiskLruCacheWrapper.create(cacheDir, factory.size);
                    }
                    value = fileCache;
                }
                // Covers an unusable directory or a null result from create; storing the no-op
                // adapter means later calls do not retry.
                if (this.value == null) {
                    value = new DiskCacheAdapter();
                }
            }
        }
        return (DiskCache) this.value;
    }

    @Override
    public final VolleyNetworkResponse performRequest(VolleyRequest request) {
        try {
              Map<String, String> headers = request.getHeaders();
              // Names and values go into parallel arrays filled in the same iteration, so the name
              // at position i pairs with the value at i.
              String[] headerNames = new String[headers.size()];
              String[] headerValues = new String[headers.size()];
              // index is used only at the end, to walk the response headers.
              int index = 0;
              int position = 0;
              for (Map.Entry<String, String> entry : headers.entrySet()) {
                  headerNames[position] = entry.getKey();
                  headerValues[position] = entry.getValue();
                  position++;
              }
              HttpAssetsRequestParcel parcelRequest = new HttpAssetsRequestParcel(request.url, headerNames, headerValues);
              ParcelFileDescriptor descriptor;
              AdServices services = AdServices.instance;
              // Start time for the elapsed-time log written on every exit path below.
              long startTime = SystemClock.elapsedRealtime();
              try {
                  SettableFuture resultFuture = new SettableFuture();

                  // The client is stored in value so the callback objects, which receive this, can
                  // reach it; both callbacks also receive resultFuture, which the request stage
                  // waits on.
                  this.value = new HttpAssetsCacheClient((Context) this.source, services.looperSource.getLooper(), new ServiceConnectionCallbacks(this, resultFuture, 11), new ConnectionFailedListener(resultFuture, 0), 1);

                  ((HttpAssetsCacheClient) this.value).connect();
                  // When resultFuture completes, HttpAssetsRequestFunction runs with the request
                  // parcel on the direct executor.
                  TransformFuture requestFuture = TransformFuture.transformAsync(resultFuture, new HttpAssetsRequestFunction(parcelRequest), FutureExecutors.direct);
                  // The timeout comes from a flag and is read in milliseconds.
                  ListenableFuture timedFuture = TransformFuture.withTimeout(requestFuture, ((Integer) FlagRegistry.instance.flagReader.get(Flags.httpAssetsCacheTimeout)).intValue(), TimeUnit.MILLISECONDS, FutureExecutors.background);
                  // Added to the timed future so it runs however that future finishes; it gets
                  // this so it can reach the client held in value.
                  timedFuture.addListener(new DisconnectRunnable(9, this), FutureExecutors.direct);
                  // Blocks the calling thread until a descriptor arrives or the future fails.
                  descriptor = (ParcelFileDescriptor) timedFuture.get();
              } catch (InterruptedException e) {
                  AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
                  return null;
              } catch (ExecutionException e) {
                  AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
                  return null;
              } catch (Throwable throwable) {
                  AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
                  throw throwable;
              }
              AdLog.debug("Http assets remote cache took " + (SystemClock.elapsedRealtime() - startTime) + "ms");
              Parcelable.Creator<HttpAssetsResponseParcel> creator = HttpAssetsResponseParcel.CREATOR;
              AbstractSafeParcelable parcelData = null;
              if (descriptor == null) {
                  AdLog.warn("File descriptor is empty, returning null.");
              } else {
                  // The descriptor holds a length-prefixed marshalled parcel
                  DataInputStream input = new DataInputStream(new ParcelFileDescriptor.AutoCloseInputStream(descriptor));
                  // Expected layout is a 4-byte big-endian length then that many bytes, so a
                  // prefix of 0x00000010 reads 16 bytes.
                  int length;
                  byte[] bytes;
                  try {
                      length = input.readInt();
                      bytes = new byte[length];
                      input.readFully(bytes, 0, length);
                  } catch (IOException e) {
                      AdLog.report(6);
                      length = 0;
                      bytes = null;
                  } finally {
                      // Closing this stream also closes the underlying descriptor.
                      Utils.closeQuietly(input);
                  }
                  if (bytes != null) {
                      Parcel parcel = Parcel.obtain();
                      Parcelable parcelable;
                      try {
                          parcel.unmarshall(bytes, 0, length);
                          // Unmarshalling leaves the position at the end, so it is reset to read
                          // from the start.
                          parcel.setDataPosition(0);
                          parcelable = creator.createFromParcel(parcel);
                      } finally {
                          // Returns the parcel to the pool even if createFromParcel throws.
                          parcel.recycle();
                      }
                      parcelData = (AbstractSafeParcelable) parcelable;
                  }
              }
              HttpAssetsResponseParcel response = (HttpAssetsResponseParcel) parcelData;
              if (response == null) {
                  return null;
              }
              // A failed response becomes an error carrying the service's message, unlike a
              // missing response, which returns null.
              if (response.failed) {
                  throw new VolleyError(response.errorMessage);
              }
              // Mismatched arrays return null rather than pairing names with the wrong values.
              if (response.headerNames.length != response.headerValues.length) {
                  return null;
              }
              Map<String, String> responseHeaders = new HashMap<>();
              while (index < response.headerNames.length) {
                  // On a duplicate header name the later value replaces the earlier one.
                  responseHeaders.put(response.headerNames[index], response.headerValues[index]);
                  index++;
              }
              // The all-headers list is built from the map, so duplicates are already collapsed.
              return new VolleyNetworkResponse(response.statusCode, response.body, responseHeaders, VolleyNetworkResponse.toAllHeaderList(responseHeaders), response.notModified);
        } catch (Throwable thrown) {
            // Any throwable, checked or not, propagates unchanged; sneakyThrow never returns, and
            // the throw only completes the statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The type parameter is erased, so this cast performs no check and the original throwable
        // is thrown without wrapping.
        throw (T) thrown;
    }

}
