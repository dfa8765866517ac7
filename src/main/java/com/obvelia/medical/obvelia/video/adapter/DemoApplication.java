/*
 * Lazily builds, once per application, the ExoPlayer download stack that the download service and
 * the players share: one database provider, one SimpleCache under the app's files directory, and
 * one DownloadManager. The manager is fed by that cache and by an HTTP source that carries the
 * user agent set in onCreate. The database provider must exist before both the cache and the
 * download index, so each getter creates it on demand instead of relying on call order. Playback
 * reads go through the same cache, so downloaded media plays from disk and anything missing is
 * fetched over HTTP.
 */
package com.obvelia.medical.obvelia.video.adapter;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.offline.ActionFileUpgradeUtil;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.scheduler.Requirements;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.FileDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.util.Util;
import com.obvelia.medical.obvelia.ApplicationController;

import java.io.File;
import java.io.IOException;

public class DemoApplication extends ApplicationController {

  protected String userAgent;
  private Cache downloadCache;
  private Cache previousCache;
  private DatabaseProvider databaseProvider;
  private File downloadDirectory;
  private DownloadManager downloadManager;

  private static final String DOWNLOAD_ACTION_FILE = "actions";
  private static final String DOWNLOAD_TRACKER_ACTION_FILE = "tracked_actions";
  private static final String DOWNLOAD_CONTENT_DIRECTORY = "downloads";

  private static final String TAG = "DemoApplication";

  /**
   * Serves reads from the cache first and falls back to the upstream factory on a miss. The null
   * write-sink factory means fetched data is never written back to the cache. On a cache read
   * error, the cache is ignored for that read.
   */
  protected static CacheDataSourceFactory buildReadOnlyCacheDataSource(
          DataSource.Factory upstreamFactory, Cache cache) {
    return new CacheDataSourceFactory(
            cache,
            upstreamFactory,
            new FileDataSourceFactory(),
             null
              , CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
            ,  null );
  }



  @Override
  public void onCreate() {
    super.onCreate();
    // The screens refresh a fragment by detaching and attaching it in one transaction, which
    // fragment 1.3's new state manager skips; the app keeps the manager that rebuilds its view.
    androidx.fragment.app.FragmentManager.enableNewStateManager(false);
    // Every HTTP factory reuses this value, so a factory built before onCreate would get a null
    // user agent.
    userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
  }

  public DataSource.Factory buildDataSourceFactory() {
    return buildReadOnlyCacheDataSource(  new DefaultDataSourceFactory(this,         buildHttpDataSourceFactory()), getDownloadCache());

  }

  public HttpDataSource.Factory buildHttpDataSourceFactory() {
    return new DefaultHttpDataSourceFactory(userAgent);
  }

  public RenderersFactory buildRenderersFactory(boolean preferExtensionRenderer) {
    // useExtensionRenderers returns false here, so the mode is always OFF and
    // preferExtensionRenderer has no effect; PREFER or ON is chosen only if an override returns
    // true.
    @DefaultRenderersFactory.ExtensionRendererMode
    int extensionRendererMode =
        useExtensionRenderers()
            ? (preferExtensionRenderer
                ? DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
            : DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF;
    return new DefaultRenderersFactory(/* context= */ this)
        .setExtensionRendererMode(extensionRendererMode);
  }

  /**
   * Creates the manager on the first call and returns the same instance afterwards.
   */
  public DownloadManager getDownloadManager() {
    initDownloadManager();
    return downloadManager;
  }


  private synchronized void initDownloadManager() {
    // The null check inside a synchronized method means concurrent first calls build only one
    // index and one manager. Legacy action files are folded into the index before the manager
    // loads it. Entries from the tracker file are added as completed; entries from the action file
    // are not.
    if (downloadManager == null) {
      DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(getDatabaseProvider());
      upgradeActionFile(
              DOWNLOAD_ACTION_FILE, downloadIndex, /* addNewDownloadsAsCompleted= */ false);
      upgradeActionFile(
              DOWNLOAD_TRACKER_ACTION_FILE, downloadIndex, /* addNewDownloadsAsCompleted= */ true);
      DownloaderConstructorHelper downloaderConstructorHelper =
              new DownloaderConstructorHelper(getDownloadCache(), buildHttpDataSourceFactory());
      downloadManager =
              new DownloadManager(
                      /* context= */ this,
                      downloadIndex,
                      new DefaultDownloaderFactory(downloaderConstructorHelper));
      // A flags value of 0 sets no network, charging or idle requirement, so downloads run on any
      // connection. A download gets at least 150 retries before it fails. Only one download runs
      // at a time, which matches the single active download the service tracks.
      Requirements requirement = new Requirements(0);
      downloadManager.setRequirements(requirement);
      downloadManager.setMinRetryCount(150);
      downloadManager.setMaxParallelDownloads(1);
    }
  }
  @Override
  public synchronized Cache getDownloadCache() {
    // Content goes into "downloads" inside the files directory, and NoOpCacheEvictor keeps
    // downloaded media from being evicted for space. Because the method is synchronized, the
    // playback path and the download manager get the same instance.
    if (downloadCache == null) {
      File downloadContentDirectory = new File(getDownloadDirectory(), DOWNLOAD_CONTENT_DIRECTORY);
      downloadCache = new SimpleCache(downloadContentDirectory, new NoOpCacheEvictor(), getDatabaseProvider());
    }
    return downloadCache;
  }
  @Override
  public DatabaseProvider getDatabaseProvider() {
    if (databaseProvider == null) {
      databaseProvider = new ExoDatabaseProvider(this);
    }

    return databaseProvider;
  }

 @Override
  public File getDownloadDirectory() {
    // Looked up once and cached; the app's internal files directory holds both the cache folder
    // and the legacy action files.
    if (downloadDirectory == null) {
      downloadDirectory = getApplicationContext().getFilesDir();
      if (downloadDirectory == null) {
        downloadDirectory = getApplicationContext().getFilesDir();
      }
    }
    return downloadDirectory;
  }
  private void upgradeActionFile(
          String fileName, DefaultDownloadIndex downloadIndex, boolean addNewDownloadsAsCompleted) {
    try {
      // Imports the named file's actions into the index and deletes the file, also when the
      // upgrade fails. An IOException is swallowed, so startup continues with whatever the index
      // already holds.
      ActionFileUpgradeUtil.upgradeAndDelete(
              new File(getDownloadDirectory(), fileName),
              /* downloadIdProvider= */ null,
              downloadIndex,
              /* deleteOnFailure= */ true,
              addNewDownloadsAsCompleted);
    } catch (IOException e) {
    }
  }

  public boolean useExtensionRenderers() {
    return false;
  }
}
