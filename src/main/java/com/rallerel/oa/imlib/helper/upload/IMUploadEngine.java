/*
 * Uploads the local file of a chat message to the configured upload servlet as a multipart POST,
 * and once the server returns a URL, records it and sends the message. All uploads share one
 * OkHttpClient with 30-second read and write timeouts. Each in-flight Call is kept in a
 * synchronized map keyed by packet id so that cancel can find it, and every callback path removes
 * that entry. Progress comes from UploadFileRequestBody. The success path writes the URL and
 * thumbnail to ChatMessageDao before sending through CoreManager as a group or single chat.
 * Listener methods are called on OkHttp's threads.
 */
package com.rallerel.oa.imlib.helper.upload;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.rallerel.oa.base.utils.LogUtils;
import com.rallerel.oa.base.utils.TimeUtils;
import com.rallerel.oa.imlib.bean.message.ChatMessage;
import com.rallerel.oa.imlib.config.IMConfig;
import com.rallerel.oa.imlib.core.CoreManager;
import com.rallerel.oa.imlib.db.dao.ChatMessageDao;
import com.rallerel.oa.imlib.net.ChatNetManager;
import com.rallerel.oa.imlib.utils.Reporter;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class IMUploadEngine {
    private static final String TAG = "IMUploadEngine";
    private static OkHttpClient okHttpClient;
    private static Map<String, Call> requestCallMap;


    static {
        okHttpClient = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        // The synchronized wrapper is needed because entries are added on the caller's thread and
        // removed on OkHttp callback threads.
        requestCallMap = Collections.synchronizedMap(new HashMap<>());
    }


    /**
     * 上传文件 成功后发送消息
     *
     * @param toUserId             发送给
     * @param chatMessage          消息实体
     * @param imFileUploadResponse 上传回调
     * @param isMuc                是否是群聊
     */

    public static void uploadImFile(final String toUserId, final ChatMessage chatMessage, final ImFileUploadResponse imFileUploadResponse, boolean isMuc) {
        //地址
        String url = IMConfig.getConfig().UPLOADSERVLET;


        // The message must already carry a local file path; the file body is read only when OkHttp
        // writes the request.
        File file = new File(chatMessage.getFilePath());
        MediaType fileType = MediaType.parse("application/octet-stream");
        //构造上传请求体
        UploadFileRequestBody fileRequestBody = new UploadFileRequestBody(RequestBody.create(fileType, file), progress -> {
            LogUtils.e(TAG, " progress  " + progress);
            if (imFileUploadResponse != null) {
                imFileUploadResponse.onUploadProgress(progress, chatMessage);
            }
        });
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // The form fields are the access token, the current time and the secret from
        // ChatNetManager, followed by the file part named after the last path segment.
        builder.addFormDataPart("access_token", CoreManager.getSelfStatus().getAccessToken());
        builder.addFormDataPart("time", String.valueOf(TimeUtils.sk_time_current_time()));
        builder.addFormDataPart("secret", ChatNetManager.INSTANCE.getSecret());
        builder.addFormDataPart("file", getFileName(chatMessage.getFilePath()), fileRequestBody);
        builder.setType(MediaType.parse("multipart/form-data"));
        MultipartBody multipartBody = builder.build();
        //构造请求
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)//地址
                .post(multipartBody);//添加请求体
        Call call = okHttpClient.newCall(requestBuilder.build());
        // The call is registered before enqueue, so cancel works as soon as this method returns. A
        // second upload with the same packet id replaces the earlier entry.
        requestCallMap.put(chatMessage.getPacketId(), call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp also reports a cancelled call here, so cancelling an upload triggers
                // onUploadFailure too.
                requestCallMap.remove(chatMessage.getPacketId());
                if (imFileUploadResponse != null) {
                    imFileUploadResponse.onUploadFailure(toUserId, chatMessage);
                }
                LogUtils.e(TAG, " onFailure  ");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtils.e(TAG, " onResponse   code    " + response.code());
                requestCallMap.remove(chatMessage.getPacketId());
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // goes to the failure branch.
                if (response.code() == 200) {
                    try {
                        // string() reads and closes the body, which is why only the non-200 branch
                        // closes the response explicitly.
                        UploadFileResult uploadFileResult = JSON.parseObject(response.body().string(), UploadFileResult.class);
                        // A resultCode other than 1 counts as a server-side failure and is
                        // reported through Reporter as well as the listener.
                        if (uploadFileResult != null && uploadFileResult.getResultCode() != 1) {
                            if (imFileUploadResponse != null) {
                                imFileUploadResponse.onUploadFailure(toUserId, chatMessage);
                            }
                            Reporter.post("上传文件失败，");
                        } else {
                            UploadFileResult.Data data = uploadFileResult.getData();
                            String url = data.getUrl();
                            if (TextUtils.isEmpty(url)) {
                                //上传失败
                                if (imFileUploadResponse != null) {
                                    imFileUploadResponse.onUploadFailure(toUserId, chatMessage);
                                }
                                // An empty URL also marks the message in the database as not
                                // uploaded, passing the empty URL and an empty thumbnail.
                                ChatMessageDao.getInstance().updateMessageUploadState(
                                        CoreManager.getSelf().getUserId(),
                                        toUserId,
                                        chatMessage.get_id(),
                                        false, url, "");
                            } else {
                                String thumbnail = "";
                                //上传成功
                                if (chatMessage.getType() == 6) {
                                    thumbnail = data.getVideo_img();
                                } else if (chatMessage.getType() == 2) {
                                    thumbnail = data.getThumbnail();
                                }
                                // The message object itself is updated before sending, so the sent
                                // message carries the remote URL as its content.
                                chatMessage.setContent(url);
                                chatMessage.setThumbnail(thumbnail);
                                chatMessage.setUpload(true);
                                ChatMessageDao.getInstance().updateMessageUploadState(CoreManager.getSelf().getUserId(),
                                        toUserId,
                                        chatMessage.get_id(),
                                        true, url, thumbnail);
                                // isMuc picks the group or single-chat send, and the listener
                                // hears of success only after that send call returns.
                                if (isMuc) {
                                    CoreManager.getInstance().sendMucChatMessage(toUserId, chatMessage);
                                } else {
                                    CoreManager.getInstance().sendChatMessage(toUserId, chatMessage);
                                }
                                if (imFileUploadResponse != null) {
                                    imFileUploadResponse.onUploadSuccess(toUserId, chatMessage);
                                }
                            }
                        }
                    } catch (Exception e) {
                        //上传失败
                        if (imFileUploadResponse != null) {
                            // Any exception while parsing or saving, including a body that isn't
                            // valid JSON, ends as an upload failure.
                            imFileUploadResponse.onUploadFailure(toUserId, chatMessage);
                        }
                        e.printStackTrace();
                    }
                } else {
                    //上传失败
                    if (imFileUploadResponse != null) {
                        imFileUploadResponse.onUploadFailure(toUserId, chatMessage);
                    }
                    response.close();
                }
            }
        });
    }

    public static void cancel(String packetId) {
        // Cancelling an unknown or finished packet id does nothing, since finished calls are
        // removed from the map.
        Call call = requestCallMap.get(packetId);
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * 通过从路径字符串中读取最后一个斜杠后的字符来获取文件名
     *
     * @param path 文件路径
     * @return 文件名 没有斜杠时为空字符串
     */
    public static String getFileName(String path) {
        // For example, "dir/sub/b.png" gives "b.png"; "b.png" with no slash gives ""; and a path
        // ending in a slash also gives "".
        int start = path.lastIndexOf("/");
        String filename = "";
        if (start != -1) {
            filename = path.substring(start + 1);
        } else {
            return filename;
        }
        return filename;
    }


    /**
     * Each callback carries the message, so one listener can serve several uploads. All three are
     * called from OkHttp threads, not from the caller's thread.
     */
    public interface ImFileUploadResponse {

        void onUploadProgress(int progress, ChatMessage chatMessage);

        void onUploadFailure(String toUserId, ChatMessage chatMessage);

        void onUploadSuccess(String toUserId, ChatMessage chatMessage);

    }
}
