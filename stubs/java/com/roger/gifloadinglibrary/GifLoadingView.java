// Stand-in for the GifLoadingView library (not served by the registries here): only its type is
// used.
package com.roger.gifloadinglibrary;

public class GifLoadingView {
}
