package app.image.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Its request managers are GlideRequestManager (see
 * com.bumptech.glide.GeneratedAppGlideModuleImpl, which Glide finds by name and which hands the
 * calls on to this module); the manifest's Glide modules are not parsed.
 */
public class AppImageGlideModule extends AppGlideModule {

  @Override
  public boolean isManifestParsingEnabled() {
    return false;
  }
}
