/*
 * 替身（stand-in）：应用自带的压缩版 Universal-Image-Loader 里 ImageLoader 的混淆名；只有日志标签 li1llI1ll（即 ImageLoader.TAG）。
 */
package com.nostra13.universalimageloader.core;

public class lIii1i {
    public static final String li1llI1ll = ImageLoader.TAG;
}
