// Stand-in for Douyin's open SDK: pictures to share, by file path.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    public ArrayList<String> mImagePaths;
}
