// Stand-in for the Douyin (bytedance) open SDK: aweme.base.IMediaObject.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
