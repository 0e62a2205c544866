/*
 * Shows the signed-in user's profile and lets them replace the avatar. setView fills the name, id,
 * gender and signature from mUser, and runs again whenever a ProfileUserEvent arrives on RxBus.
 * Tapping the avatar row opens the gallery once storage permission is held. A picked image goes
 * through a UCrop crop, and a capture (request 12) goes through the system crop intent; both write
 * to tempCropPath. getContent scales the result down and reads it into bytes, uploadAvatar streams
 * them as one gRPC chunk, and the returned URI is shown, sent to the server user record and
 * cached.
 */
package com.hello.tinu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.hello.commonlib.base.BaseActivity;
import com.hello.commonlib.event.ProfileUserEvent;
import com.hello.commonlib.http.ApiFactory;
import com.hello.commonlib.http.ApiObserver;
import com.hello.commonlib.http.mode.GMode;
import com.hello.tinu.R;
import com.hello.tinu.bean.EnumBean;
import com.yalantis.ucrop.UCrop;
import com.youth.banner.util.LogUtils;

import app.chat.FileUtil;
import app.chat.Logger;
import app.chat.RxBus;
import app.session.UserCache;

import app.common.CommonUtils;
import com.google.protobuf.ByteString;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

import pb.Usertype;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements PermissionCallbacks so EasyPermissions can report the storage request made in
 * requestPermission back to this activity.
 */
public class ProfileActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_avatar)
    public ImageView iv_avatar;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.tv_gender)
    public TextView tv_gender;
    @BindView(R.id.tv_sign)
    public TextView tv_sign;
    @BindView(R.id.tv1)
    public TextView tv1;
    @BindView(R.id.iv_sign_go)
    public ImageView iv_sign_go;
    @BindView(R.id.iv_no_sign_go)
    public ImageView iv_no_sign_go;
    @BindView(R.id.rl_sign)
    public RelativeLayout rl_sign;

    /**
     * Passed only to EasyPermissions for the storage request; gallery, crop and capture results
     * use 10, 11 and 12 instead.
     */
    public static final int REQUEST_CODE = 0;// 请求码
    /**
     * Set once in initView to a timestamp-named file in FileUtil.getStorageDir; case 12 of
     * onActivityResult reads the captured image from it, and it stays null if getStorageDir threw.
     */
    public String tempCapturePath;
    /**
     * Timestamp-named file in the public Pictures directory, created on demand before each crop
     * and used as the output of both UCrop and the system crop intent; uploadCroppedAvatar reads
     * it.
     */
    public String tempCropPath;
    /**
     * rl_sign's own LayoutParams object, captured in initView and changed in place by setView to
     * switch the row height.
     */
    public ViewGroup.LayoutParams lp;

    @Override
    public void setUpContentView() {
        setContentView(R.layout.activity_profile);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Replaces mUser with the event's user and redraws; the subscription lasts until onDestroy
        // unsubscribes the event type.
        RxBus.getInstance().subscribe(ProfileUserEvent.class, event -> {
            this.mUser = event.user;
            setView();
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Captured before setView runs, because setView writes its height.
        lp = rl_sign.getLayoutParams();
        setView();
        // One millisecond timestamp is shared by both file names, so each activity instance gets a
        // matching capture and crop pair.
        long id = new Date().getTime();
        try {
            File tempCaptureFile = new File(FileUtil.getStorageDir(this), id + "capture.jpg");
            tempCapturePath = tempCaptureFile.getPath();

            File tempCropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath(), id + "crop.jpg");
            tempCropPath = tempCropFile.getPath();
        } catch (IOException e) {
            // Reached when getStorageDir throws; both paths then stay null, since tempCropPath is
            // assigned after that call.
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until mUser is set. An empty signature gives a 65dp row showing only the
     * no-signature arrow, and any other signature gives an 82dp row with the text and its own
     * arrow; dp2px converts those sizes to pixels.
     */
    private void setView() {
        if (mUser == null) return;
        CommonUtils.loadImage(mUser.getAvatar(), iv_avatar, false);
        tv_name.setText(mUser.getNickname());
        tv_id.setText(mUser.getId() + "");
        // Any gender whose enum name is not exactly Male shows the female string.
        tv_gender.setText(getString("Male".equals(mUser.getGender().name()) ? R.string.male : R.string.female));

        if (mUser.getSignature().isEmpty()) {
            lp.height = CommonUtils.dp2px(this, 65f);
            rl_sign.setLayoutParams(lp);
            tv_sign.setVisibility(View.GONE);
            iv_sign_go.setVisibility(View.GONE);
            iv_no_sign_go.setVisibility(View.VISIBLE);
        } else {
            lp.height = CommonUtils.dp2px(this, 82f);
            rl_sign.setLayoutParams(lp);
            tv_sign.setText(mUser.getSignature());
            tv_sign.setVisibility(View.VISIBLE);
            iv_sign_go.setVisibility(View.VISIBLE);
            iv_no_sign_go.setVisibility(View.GONE);
        }
    }

    /**
     * Request 10 is the gallery pick, 12 a capture to be cropped by the system crop intent, and 11
     * the result of that crop. UCrop's own result falls to default in the switch and is handled by
     * the if after it.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:  // 打开相册选择 这种情况使用Uri
                    Uri sourceUri = data.getData();
                    UCrop.Options options = new UCrop.Options();
                    // Quality 50 applies to the JPEG that UCrop writes and 8000 caps the size of
                    // the bitmap it loads. The crop frame starts at 1:1, and freestyle cropping
                    // lets the user resize it.
                    options.setCompressionQuality(50);
                    options.setMaxBitmapSize(8000);
                    options.withAspectRatio(1, 1);
                    // UCrop writes into this file, so it is created first if missing; a failure to
                    // create it is only logged.
                    File file = new File(tempCropPath);
                    if (!file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("FileUtils", "erro =  " + e.getMessage());
                        }
                    }
                    options.setFreeStyleCropEnabled(true);

                    // Comes back to onActivityResult with UCrop.REQUEST_CROP.
                    UCrop.of(sourceUri, Uri.fromFile(file)).withOptions(options).start(this);
                    break;

                case 11:
                    // Arrives from the system crop started in case 12, and uploads only when the
                    // crop file exists.
                    if(tempCropPath!=null&&!"".equals(tempCropPath)&&new File(tempCropPath).exists()){
                        uploadCroppedAvatar();
                    }else {
                        LogUtils.e("file not exists 1");
                    }
                    break;

                case 12:
                    //将文件转换成Uri
                    if (tempCropPath != null && !"".equals(tempCapturePath)) {
                        File tempCaptureFile = new File(tempCapturePath);
                        if (tempCaptureFile.exists()) {
                            Uri uri = FileProvider.getUriForFile(this, "com.lado.run.fileprovider", tempCaptureFile);

                            File tempCropFile = new File(tempCropPath);
                            if (!tempCropFile.exists()) {
                                try {
                                    tempCropFile.createNewFile();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.e("FileUtils", "erro =  " + e.getMessage());
                                }
                            }

                            // Uses the system crop action's usual extras: a square aspect, a
                            // 200x200 output, and the result written to EXTRA_OUTPUT instead of
                            // being returned in the intent.
                            Intent intent = new Intent("com.android.camera.action.CROP");
                            intent.setDataAndType(uri, "image/*");
                            intent.putExtra("crop", "true");
                            intent.putExtra("aspectX", 1);
                            intent.putExtra("aspectY", 1);
                            intent.putExtra("outputX", 200);
                            intent.putExtra("outputY", 200);
                            intent.putExtra("scale", true);
                            intent.putExtra("return-data", false);
                            intent.putExtra("noFaceDetection", true); // no face detection
                            intent.putExtra("return-data", false);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.parse(new StringBuilder().append("file://").append(tempCropFile.getAbsolutePath()).toString()));
                            } else {
                                if (Build.VERSION.SDK_INT >= 24) {
                                    intent.resolveActivity(this.getPackageManager());
                                    Uri cropUri = FileProvider.getUriForFile(this, "com.lado.run.fileprovider", tempCropFile);
                                    List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                    for (ResolveInfo resolveInfo : resInfoList) {
                                        String packageName = resolveInfo.activityInfo.packageName;
                                        this.grantUriPermission(packageName, cropUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    }
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
                                } else {
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempCropFile));
                                }
                            }
                            // The crop result comes back as case 11.
                            startActivityForResult(intent, 11);
                        } else {
                            LogUtils.e("file not exists 2");
                        }
                    } else {
                        LogUtils.e("file not exists 3");
                    }
                    break;
                default:
                    break;
            }
        }

        // UCrop's output path is scaled and read by getContent and then uploaded.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            final Uri resultUri = UCrop.getOutput(data);
            // An unreadable crop file gives null, and then nothing is uploaded.
            byte[] content = getContent(resultUri.getPath());
            if (content != null) uploadAvatar(ByteString.copyFrom(content));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            // A UCrop failure is only logged and nothing is uploaded.
            Logger.debug("裁剪失败");
        }
    }

    /**
     * Opens a client-streaming upload, sends the whole image as a single FileChunk named
     * headImage.jpg, and closes the stream. The server's FileRecord reply carries the stored URI.
     * Errors and completion are ignored, so a failed upload leaves the old avatar in place.
     */
    private void uploadAvatar(ByteString content) {
        StreamObserver<Usertype.FileChunk> chunkObserver = ApiFactory.getInstance().userSdkStub.uploadFile(new StreamObserver<Usertype.FileRecord>() {
            @Override
            public void onNext(Usertype.FileRecord value) {
                // The gRPC callback may run off the main thread, so the ImageView update is posted
                // to it.
                runOnUiThread(() -> {
                    CommonUtils.loadImage(value.getUri(), iv_avatar, false);
                });
                updateUserInfo(value.getUri());
                Logger.errorChunked("上传成功");
            }

            @Override
            public void onError(Throwable t) {
            }

            @Override
            public void onCompleted() {
            }
        });
        Usertype.FileChunk fileChunk = Usertype.FileChunk.newBuilder()
                .setContent(content)
                .setFilename("headImage.jpg")
                .setType(Usertype.FileType.FileImage)
                .build();
        // Completing the stream after its one chunk is what lets the server send its FileRecord
        // reply through onNext.
        chunkObserver.onNext(fileChunk);
        chunkObserver.onCompleted();
    }

    /**
     * Copies the cached user and replaces only the avatar; an empty URI sends the cached user
     * unchanged. The cache is overwritten with the user the server returns only on success, and
     * errors are dropped.
     */
    private void updateUserInfo(String uri) {
        Usertype.User user = UserCache.getInstance().getUser();
        if (!uri.isEmpty()) user = Usertype.User.newBuilder(user).setAvatar(uri).build();
        new GMode().updateUserInfo(user).subscribe(new ApiObserver<Usertype.User>() {
            @Override
            public void onError(Status.Code error) {
            }

            @Override
            public void onSuccess(final Usertype.User user) {
                UserCache.getInstance().saveUser(user);
            }
        });
    }

    /**
     * Returns the bytes to upload: it makes a downscaled JPEG copy in the cache dir and reads the
     * whole copy into one array. If scaling fails, the original file is read instead. It returns
     * null for an unreadable file or one too large for an int-sized array.
     */
    private byte[] getContent(String filePath) {
        try {
            if (filePath != null) {
                FileOutputStream fos = null;
                try {
                    File file = new File(filePath);
                    //声明图片采样率，这个值是一个整型值
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // This first decode reads only outWidth and outHeight, and the bitmap it
                    // returns is null.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
                    int w = 480;
                    int h = 800;
                    options.inJustDecodeBounds = false;
                    // Each side's ratio to the 480x800 box is rounded and the smaller one kept. A
                    // 3000-wide, 2000-high image gives 2.5, rounded to 3, and 6.25, rounded to 6,
                    // so 3. A 1000x1000 image gives 1.25 and 2.08, rounded to 1 and 2, so 1 and no
                    // scaling. Images inside the box keep 1.
                    int calculateInSampleSize = 1;
                    int scaleW = options.outWidth;
                    int scaleH = options.outHeight;
                    if (scaleH > h || scaleW > w) {
                        //通过实际宽和默认宽取比例
                        float scaleH2 = (float) scaleH / h;
                        float scaleW2 = (float) scaleW / w;
                        calculateInSampleSize = Math.round(scaleH2);
                        int roundScaleW = Math.round(scaleW2);
                        // 取两个比例中较小的一个
                        if (calculateInSampleSize >= roundScaleW) {
                            calculateInSampleSize = roundScaleW;
                        }
                    }
                    //得出合适的采样率取得图片sample倍的缩放;
                    options.inSampleSize = calculateInSampleSize;
                    // The second decode returns the subsampled bitmap; the decoder may round the
                    // sample size down to a power of two.
                    bitmap = BitmapFactory.decodeFile(filePath, options);
                    File dir = getCacheDir();
                    // The name is the source name with a small_ prefix, so a later image with the
                    // same name overwrites this copy.
                    File smallFile = new File(dir, "small_" + file.getName());
                    fos = new FileOutputStream(smallFile);
                    // Quality 100 means the size reduction comes only from the subsampling.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                    // From here on the scaled copy is read; if an exception was thrown above,
                    // filePath still names the original.
                    filePath = smallFile.getPath();
                } catch (Exception e) {
                    Log.e("FileUtils", "error", e);
                } finally {
                    // Closed also when compress throws, so the copy is complete before it is read.
                    if (fos != null) fos.close();
                }
            } else {
                Log.e("FileUtils", "save: 图片路径为空");
            }
            //文件转换成数组
            File file = new File(filePath);
            long fileSize = file.length();
            // A file over the int range cannot fit in one array, so null is returned.
            if (fileSize > Integer.MAX_VALUE) {
                return null;
            }
            try (FileInputStream fi = new FileInputStream(file)) {
                byte[] buffer = new byte[(int) fileSize];
                int offset = 0;
                int numRead = 0;
                // read may return fewer bytes than asked, so the loop repeats until the buffer is
                // full or read returns -1 at end of stream.
                while (offset < buffer.length
                        && (numRead = fi.read(buffer, offset, buffer.length - offset)) >= 0) {
                    offset += numRead;
                }
                // 确保所有数据均被读取
                if (offset != buffer.length) {
                    // This IOException is caught below and turns into a null return.
                    throw new IOException("Could not completely read file "
                            + file.getName());
                }
                System.out.println("生成文件长度" + buffer.length);
                return buffer;
            }
        } catch (IOException e) {
            Log.e("FileUtils", "error", e);
        }
        return null;
    }

    @OnClick({R.id.rl_avatar, R.id.rl_name, R.id.rl_gender, R.id.rl_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                startActivity(new Intent(this, EditActivity.class).putExtra("INTENT_EDIT_TYPE", 0));
                break;
            case R.id.rl_sign:
                startActivity(new Intent(this, EditActivity.class).putExtra("INTENT_EDIT_TYPE", 1));
                break;
            case R.id.rl_avatar:
                requestPermission();
                break;
            case R.id.rl_gender:
                Intent intent = new Intent(this, ChooseActivity.class);
                intent.putExtra("INTENT_DATA", EnumBean.ChooseType.GENDER);
                // No user yet, or any gender except Female, preselects item 0.
                intent.putExtra("DEFAULT_ITEM", mUser == null || mUser.getGender() != Usertype.GenderType.Female ? 0 : 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Below API 23, permissions are granted at install, so the gallery opens directly. Otherwise,
     * without WRITE_EXTERNAL_STORAGE, only the request is made; onPermissionsGranted is empty, so
     * after granting, the avatar row must be tapped again.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            if (EasyPermissions.hasPermissions(this, permissions)) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 10);
            } else {
                EasyPermissions.requestPermissions(
                        this, null, REQUEST_CODE, permissions);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 10);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to the EasyPermissions callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(final int requestCode, @NonNull final List<String> perms) {

    }

    /**
     * Handles case 11 of onActivityResult: scales and reads tempCropPath, and uploads only when
     * getContent returned bytes.
     */
    public void uploadCroppedAvatar() {
        byte[] content = getContent(tempCropPath);
        if (content != null) uploadAvatar(ByteString.copyFrom(content));
    }

    @Override
    public void onPermissionsDenied(final int requestCode, @NonNull final List<String> perms) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the ProfileUserEvent subscription made in initListener, so the event no longer
        // reaches setView on this destroyed activity.
        RxBus.getInstance().unsubscribe(ProfileUserEvent.class);
    }
}
