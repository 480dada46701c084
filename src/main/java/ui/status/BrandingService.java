package ui.status;

import com.welleno.android.calderstewart.R;

/** The brand colour resource, for models that build colours without the branding styler. */
public final class BrandingService {
    private BrandingService() {
    }

    public static final int brandColor = R.color.interactive;
}
