/*
 * Injection entry point that Hilt_PostTypeBottomSheet calls once, on attach, to fill the sheet's
 * dependencies.
 */
package app.posttype;

public interface PostTypeSheetComponent {

    public void inject(PostTypeBottomSheet postTypeBottomSheet);

}
