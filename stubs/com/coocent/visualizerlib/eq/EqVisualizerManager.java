// Stand-in for the maker's visualizer library (EqVisualizerManager): the audio visualizer that
// the library draws over the knobs face is not rebuilt; this keeps whether it is shown and
// answers the screen's calls.
package com.coocent.visualizerlib.eq;

import android.app.Activity;

public class EqVisualizerManager {
    public boolean visible = true;
    public boolean released = false;

    public EqVisualizerManager(Activity activity) {
    }

    public void hideVisuzlizer() {
        visible = false;
    }

    /** Hides the visualizer, then calls back so that the caller may flip the face. */
    public void hideVisuzlizer(OnHideListener listener) {
        hideVisuzlizer();
        if (listener != null) {
            listener.onHideCallBack();
        }
    }

    public void showVisualizer() {
        if (!released) {
            visible = true;
        }
    }

    public void onPause(boolean finishing) {
        if (finishing) {
            release();
        }
    }

    public void release() {
        visible = false;
        released = true;
    }

    public void onActivityResult(int requestCode) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public interface OnHideListener {
        void onHideCallBack();
    }
}
