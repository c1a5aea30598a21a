// Stand-in for Douyin's open SDK: what a MediaContent holds, pictures or a video.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
