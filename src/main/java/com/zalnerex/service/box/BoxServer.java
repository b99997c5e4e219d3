/*
 * A lazily created singleton wrapping one FileService configured from ServerConfig's box
 * file-service settings. Creating it registers that FileService with ServiceManager, so cluster
 * status checks include it. Transfer and URL methods forward straight to the FileService. Status
 * checks go through ServiceManager's async cluster check with a default request.
 */
package com.zalnerex.service.box;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnerex.service.ServerConfig;
import com.zalnerex.service.ServiceCallback;
import com.zalnerex.service.ServiceManager;
import com.zalnerex.service.ServiceRequest;
import com.zalnerex.service.file.FileService;
import com.zalnerex.service.file.FileServiceCallback;
import com.zalnerex.service.file.FileServiceStatus;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BoxServer {

    private static volatile BoxServer boxServer;

    public static BoxServer getInstance() {
        if (boxServer == null) {
            synchronized (BoxServer.class) {
                if (boxServer == null) {
                    boxServer = new BoxServer();
                }
            }
        }
        return boxServer;
    }

    /**
     * Field initializers run before the constructor body whatever their place in the source, so
     * fileService is already built when it is registered here.
     */
    private BoxServer() {
        ServiceManager.getInstance().addCustomService(fileService);
    }

    private FileService fileService = new FileService(ServerConfig.getConfig().boxFileServiceConfig());


    public FileService getFileService() {
        return fileService;
    }

    public boolean isBoxEnable() {
        return fileService.isServerEnable(0);
    }

    @Deprecated
    public void checkBoxEnable(@Nullable ServiceCallback.ServerClusterCheck callBack) {
        checkBoxStatus(callBack);
    }

    public void checkBoxStatus(@Nullable ServiceCallback.ServerClusterCheck callBack) {
        // The default request carries class ids {0}; the callback runs on ServiceManager's work
        // thread, not the caller's.
        ServiceManager.getInstance().asyncCheckServiceCluster(new ServiceRequest.Builder().build(), callBack);
    }

    public void requestDownloadUrl(@NonNull FileServiceStatus.TransformRequest request, @NonNull FileServiceCallback.Transform callback) {
        fileService.reqDownloadUrl(request, callback);
    }

    @Deprecated
    public void requestDownloadUrlList(@NonNull List<FileServiceStatus.TransformRequest> request, @NonNull FileServiceCallback.MultiTransform callback) {
        // Forwards the whole list with a fixed second argument of 0.
        fileService.reqDownloadUrlList(request, 0, callback);
    }

    public void upload(@NonNull FileServiceStatus.UploadRequest request, @NonNull final FileServiceCallback.Upload upload) {
        fileService.upload(request, upload);
    }

    /**
     * The download callback may be null, unlike the upload and URL callbacks.
     */
    public void download(@NotNull FileServiceStatus.DownRequest request, @Nullable FileServiceCallback.Download download) {
        fileService.download(request, download);
    }
}
