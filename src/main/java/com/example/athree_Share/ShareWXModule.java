package com.example.athree_Share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.open.aweme.base.ImageObject;
import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class ShareWXModule extends WXSDKEngine.DestroyableModule {
private static final String TAG = "####PGShare";
public static Context mContext;
public static Activity Mainactivity;
   /**
    * Used for both image and video picks, so onActivityResult tells them apart by
    * currentShareType, not by this code.
    */
   static final int PHOTO_REQUEST_GALLERY = 10;// 相册获取图片
   private JSCallback takeImageCB;
   private JSCallback takeVideoCB;
   DouYinOpenApi douYinOpenApi;//抖音分享对象
   /**
    * 0 means images and 1 means video; it is set by the tap methods and read only when the
    * permission or picker result arrives, so a second tap before that result changes where the
    * result goes.
    */
   int currentShareType;
   /**
    * Static so it can be reached without a module instance; shareToDouyin only stores the callback
    * here and does not invoke it.
    */
   public static JSCallback ToDouyin;
   /**
    * The list object itself is assigned into the Douyin media object by share, so each share call
    * clears it rather than replacing it.
    */
   private ArrayList<String> mUri = new ArrayList<>();
   /**
    * Requested with code 100; onRequestPermissionsResult needs both entries granted, in this
    * order.
    */
   String[] mPermissionList = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

   /**
    * 权限获取回调
    */
   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Code 100 matches the tap methods' requestPermissions call, and both grants are required,
      // e.g. results [GRANTED, DENIED] show the toast instead of opening the gallery.
      if (requestCode == 100) {
         boolean hasPermission1 = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
         boolean hasPermission2 = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
         if (grantResults.length > 0 && hasPermission1 && hasPermission2) {
            openSystemGallery(currentShareType);
         } else {
            Toast.makeText(Mainactivity, "请设置必要权限", Toast.LENGTH_SHORT).show();
         }
      }
   }

   //分享至QQ空间
   @JSMethod(uiThread = true)
   public void shareToZone(JSONObject object, JSCallback Cb){
      Log.e("","");
      Mainactivity = (Activity)mWXSDKInstance.getContext();
      ToZoneCB = Cb;
      String filespath = null;
      JSONArray imageurls =null;
      // MediaType 1 reads filespath as one video path; any other value treats filespath as a JSON
      // array string and parses it into image paths.
      int mediaType = object.getInteger("MediaType");
      if(mediaType == 1){ //视频
         filespath = object.getString("filespath");
      }else {// 图片
         String paths = object.getString("filespath");
         imageurls  = JSONArray.parseArray(paths);
         filespath = "";
      }

      // The Tencent client is created on first use and then reused by this module instance.
      if(mTencent == null){
         mTencent = Tencent.createInstance(ShareHookProxy.qAppid, Mainactivity);
      }
      final Bundle params = new Bundle();
      if(mediaType == 0){ //分享图片
         params.putInt("req_type", 3);
         ArrayList<String> imageUrls = new ArrayList<>();
         for (int i = 0 ; i < imageurls.size() ; i++){
            String url = imageurls.getString(i);
            url =url.replace("file://","");
            imageUrls.add(url);
         }
         params.putStringArrayList("imageUrl", imageUrls);
      }else {// 视频
         params.putInt("req_type", 4);
         String videopath = filespath.replace("file://","");
         params.putString("videoPath", videopath);
      }

      doPublishToQzone(params);
   }
   /**
    * One listener serves both publishToQzone and the forwarded activity result, and each outcome
    * reaches ToZoneCB once: errorcode -1 on cancel, the SDK's code on error, and 0 with the
    * response text on success.
    */
   IUiListener qZoneShareListener = new IUiListener() {
      @Override
      public void onCancel() {
         Log.e("ddd", "onCancel:test ");

         JSONObject jo = new JSONObject();
         jo.put("errorcode",-1);
         jo.put("msg","用户取消分享");
         detailData(ToZoneCB, false, jo);

      }
      @Override
      public void onError(UiError e) {
         Log.e("ddd", "onError: "+e.errorMessage);
         JSONObject jo = new JSONObject();
         jo.put("errorcode",e.errorCode);
         jo.put("msg",e.errorMessage);
         detailData(ToZoneCB, false, jo);
      }
      @Override
      public void onComplete(Object response) {
         Log.e("ddd", "onComplete: "+response.toString());
         JSONObject jo = new JSONObject();
         jo.put("errorcode",0);
         jo.put("msg",response.toString());
         detailData(ToZoneCB, false, jo);

      }
   };


   private void doPublishToQzone(final Bundle params) {
      // The publish call is posted through ThreadManager's main handler and is skipped if mTencent
      // is null when it runs.
      ThreadManager.getMainHandler().post(new Runnable() {
         @Override
         public void run() {
            if (mTencent != null) {
               mTencent.publishToQzone(Mainactivity, params, qZoneShareListener);
            }
         }
      });

   }

   private JSCallback ToZoneCB;



   public Tencent mTencent;

   /**
    * 分享到图文
    */
   @JSMethod(uiThread = true)
   public void tapShareImage(JSONObject object, JSCallback cb) {
      mUri.clear();
      takeImageCB = cb;
      currentShareType = 0;
      Mainactivity = (Activity) mWXSDKInstance.getContext();
      douYinOpenApi = DouYinOpenApiFactory.create(Mainactivity);
      // On Android 6 and above the gallery opens later, from onRequestPermissionsResult, while
      // older versions open it at once; the picked path comes back only through takeImageCB.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Mainactivity.requestPermissions(mPermissionList, 100);
      } else {
         openSystemGallery(currentShareType);
      }
   }
   /**
    * 分享视频
    */
   @JSMethod(uiThread = true)
   public void tapShareVideo(JSONObject object, JSCallback cb) {
      mUri.clear();
      takeVideoCB = cb;
      currentShareType = 1;
      Mainactivity = (Activity) mWXSDKInstance.getContext();
      douYinOpenApi = DouYinOpenApiFactory.create(Mainactivity);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
         Mainactivity.requestPermissions(mPermissionList, 100);
      } else {
         openSystemGallery(currentShareType);
      }
   }

   /**
    * 分享到抖音
    */
   @JSMethod(uiThread = true)
   public void shareToDouyin(JSONObject object, JSCallback cb) {

      Mainactivity = (Activity) mWXSDKInstance.getContext();
      douYinOpenApi = DouYinOpenApiFactory.create(Mainactivity);

      ToDouyin = cb;
      mUri.clear();
      int mediaType = object.getInteger("MediaType");
      if( mediaType == 0){
         // 图片
         JSONArray ay =object.getJSONArray("filespath");
         for (int i = 0; i <ay.size() ; i++) {
            String str = ay.getString(i);
            str =str.replace("file://","");
            mUri.add(str);
         }
      }else {
         // 视频只有一个
         String str = object.getString("filespath");
         str =str.replace("file://","");
         mUri.add(str);
      }
     share(mediaType);
   }

   /**
    * 分享视频或者图片
    */
   private boolean share(int mediaType) {
      // Builds the request with an empty hashtag list and callerLocalEntry naming
      // DouYinEntryActivity by class name, and returns whatever douYinOpenApi.share returns.
      Share.Request request = new Share.Request();
      MediaContent mediaContent;

      switch (mediaType) {
         case 1: //分享视频
            VideoObject videoObject = new VideoObject();
            // mUri is assigned by reference, not copied, so the request sees the paths collected
            // just before this call.
            videoObject.mVideoPaths = mUri;
            request.mHashTagList = new ArrayList<>();

            mediaContent = new MediaContent();
            mediaContent.mMediaObject = videoObject;
            request.mMediaContent = mediaContent;

            request.callerLocalEntry = "com.example.athree_Share.douyinapi.DouYinEntryActivity"; // 抖音回调入口
            break;
         case 0: //分享图片
            ImageObject imageObject = new ImageObject();
            imageObject.mImagePaths = mUri;

            mediaContent = new MediaContent();
            mediaContent.mMediaObject = imageObject;

            request.mHashTagList = new ArrayList<>();
            request.mMediaContent = mediaContent;
            request.callerLocalEntry = "com.example.athree_Share.douyinapi.DouYinEntryActivity"; // 抖音回调入口
      }
      return douYinOpenApi.share(request);
   }

   /**
    * Both branches use ACTION_PICK with request code 10 and differ only in MIME type, and the
    * result arrives in onActivityResult because the picker is started from Mainactivity.
    */
   private void openSystemGallery(int shareType) {
      // 1 for video, anything else for images
      if (shareType == 1) {
         Intent intent = new Intent(Intent.ACTION_PICK);
         intent.setType("video/*");
         // With this flag the picker is cleared from the task if the task is reset from the
         // launcher.
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
         Mainactivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
      } else {
         Intent intent = new Intent(Intent.ACTION_PICK);
         intent.setType("image/*");
         intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
         Mainactivity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
      }
   }

   /***
    * 结果回调
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
      // The QQ result goes to the Tencent SDK before the resultCode check, so cancellations also
      // reach qZoneShareListener.
      if(requestCode == 10104){ // QQ空间分享请求码
         Tencent.onActivityResultData(requestCode,resultCode,intent,qZoneShareListener);
      }
      else if (resultCode == Activity.RESULT_OK) {
         if (requestCode == PHOTO_REQUEST_GALLERY) {
            // Only RESULT_OK picks reach here, so a cancelled pick sends nothing to the JS
            // callback; the info value can be null or empty when UriUtil cannot resolve the Uri.
            Uri uri = intent.getData();
            JSONObject jo = new JSONObject();
            jo.put("info", UriUtil.convertUriToPath(Mainactivity, uri));

            if(currentShareType == 1){
               detailData(takeVideoCB,false,jo);
            }else {
               detailData(takeImageCB,false,jo);
            }
         }
      }
   }

   /**
    * The lifecycle overrides only delegate to the superclass.
    */
   @Override
   public void onActivityResume() {
      super.onActivityResume();
   }

   @Override
   public void onActivityDestroy() {
      super.onActivityDestroy();
   }

   @Override
   public void onActivityPause() {
      super.onActivityPause();
   }

   @Override
   public void destroy() {

   }
   private static JSCallback static_CB;
   //参数Cb为JS callback ，这里使用同一个方法为JS返回数据
   //keepCallback=true:结果永久保存;false保存一次；

   public static void detailData(JSCallback Cb, boolean keepCallback , JSONObject jso){

      // Every caller shown passes false, so each JS callback fires once per result; true would
      // keep it alive for repeated invokes.
      if(keepCallback){
         Cb.invokeAndKeepAlive(jso);
      }else{
         Cb.invoke(jso);
      }
   }
}
