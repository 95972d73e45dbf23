/*
 * Shows a dialog that offers to recognize a QR code in the image at the URL given to newInstance.
 * Tapping the code view dismisses the dialog and starts a worker thread that loads the image
 * through Glide and decodes it. An http, https or ftp result opens in the in-app web view route,
 * and any other text is shown as a toast. The worker then reports success or failure to MyHandler,
 * which shows a matching toast. Tapping elsewhere on the content only dismisses the dialog.
 */
package cmj.baselibrary.dialog;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import cmj.baselibrary.R;
import cmj.baselibrary.common.BaseDialogFragment;
import cmj.baselibrary.data.result.WebMessage;
import cmj.baselibrary.loader.GlideApp;
import cmj.baselibrary.twocode.decoding.BitmapDecoder;

import com.bumptech.glide.request.FutureTarget;
import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.luojilab.component.componentlib.service.JsonService;

import java.util.concurrent.ExecutionException;

/**
 * 二维码识别
 */
public class QRCodeDialog extends BaseDialogFragment {
    /**
     * Message codes sent from the worker thread to MyHandler.
     */
    private static final int PARSE_BARCODE_SUC = 200;
    private static final int PARSE_BARCODE_FAIL = 300;
    private Handler mHandler;
    /**
     * This field is static, so every instance shares it, and each newInstance call replaces the
     * URL that any instance will decode.
     */
    private static String sImageUrl;
    private View qr_code;

    public QRCodeDialog() {

    }

    public static QRCodeDialog newInstance(String data) {
        QRCodeDialog qrCodeDialog = new QRCodeDialog();
        sImageUrl = data;
        return qrCodeDialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.base_dialog_qr_code;
    }

    @Override
    protected void initViews(View view) {
        qr_code = view.findViewById(R.id.qr_code);
    }

    @Override
    protected void initListeners() {
        contentView.setOnClickListener(v -> dismiss());
        qr_code.setOnClickListener(v -> {
            dismiss();
            // getCompressedBitmap blocks on a Glide future, so decoding runs on a separate thread
            // instead of the click thread.
            new Thread(() -> {
                qrCode();
            }).start();
        });
    }

    @Override
    protected void initDatas() {
        // A Handler built with no arguments binds to the looper of the thread that creates it, so
        // its messages are handled there rather than on the worker.
        mHandler = new MyHandler();
    }

    private void qrCode() {
        //解析二维码
        Bitmap b = getCompressedBitmap(sImageUrl);
        BitmapDecoder bd = new BitmapDecoder(mActivity);
        if (b != null) {
            Result result = bd.getRawResult(b);
            if (result != null) {
                // setCaptureResult opens the route or shows the text before the success message is
                // sent, so both actions follow a successful decode.
                Message m = mHandler.obtainMessage();
                m.what = PARSE_BARCODE_SUC;
                m.obj = ResultParser.parseResult(result).toString();
                setCaptureResult(m.obj.toString());
                mHandler.sendMessage(m);
            } else {
                Message m = mHandler.obtainMessage();
                m.what = PARSE_BARCODE_FAIL;
                mHandler.sendMessage(m);
            }
        } else {
            Message m = mHandler.obtainMessage();
            m.what = PARSE_BARCODE_FAIL;
            mHandler.sendMessage(m);
        }
    }

    //根据扫描结果做操作
    private void setCaptureResult(String resultString) {
        if (doHandlerResult(resultString)) {
            //符合内容规范
            Bundle bundle = new Bundle();
            bundle.putString("message", JsonService.Factory.getInstance().create().toJsonString(new WebMessage(resultString, true)));
            UIRouter.getInstance().openUri(mActivity, "pmsm://app/ZXWebViewVC", bundle);
        } else {
            //不符合内容规范
            showTopToast(resultString, false);
        }
    }

    /**
     * 处理二维码扫描结果
     * <p>
     * 是否为 http/https/ftp 链接
     */
    private boolean doHandlerResult(String resultString) {
        if (resultString == null) {
            return false;
        } else {
            if (resultString.startsWith("http://") || resultString.startsWith("https://") || resultString.startsWith("ftp://")) {
                return true;
            } else
                return false;
        }
    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PARSE_BARCODE_SUC:
                    showTopToast("识别成功", true);
                    break;
                case PARSE_BARCODE_FAIL:
                    showTopToast("未识别出相关信息", false);
                    break;
            }

            // Codes other than the two above fall through without a toast.
            super.handleMessage(msg);
        }

    }

    private Bitmap getCompressedBitmap(String data) {
        // Requests a bitmap fitted inside 500 by 500 without cropping. get() waits for the load,
        // and any failure or interruption yields null, which qrCode reports as a failed decode.
        FutureTarget<Bitmap> submit = GlideApp.with(mActivity)
                .asBitmap()
                .load(data)
                .centerInside()
                .into(500, 500);
        try {
            return submit.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

        return null;
    }
}
