// Stand-in for the solid.ren skin library (not served, androidx flavour): callbacks of a skin load.
package solid.ren.skinlibrary;

public interface SkinLoaderListener {

    void onStart();

    void onSuccess();

    void onFailed(String errMsg);

    void onProgress(int progress);
}
