package app.photo.picker.base.preview;

/**
 * A full-screen picture preview; its pages tell the host through the listener when the user leaves.
 */
public interface PreviewHost {

    interface PreviewHostListener {
        void onActivityBackPressed();
    }
}
