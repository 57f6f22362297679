/*
 * Shows one driver contract. initData reads the contract code from the launching intent and
 * requests its details through ApiInfo. OnComplete puts the returned contract name in the title
 * and passes the PDF URL to downloadAndDisplayPdf. That method fetches the file with OkHttp into
 * app-specific storage and loads it into the PDFView on the UI thread. When the intent has no
 * code, no request is made and a toast tells the user to contact support.
 */
package com.Renvivex.JZDJDriver.V3.aty;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Renvivex.JZDJDriver.V3.R;
import com.Renvivex.JZDJDriver.V3.api.ApiInfo;
import com.Renvivex.JZDJDriver.V3.base.BaseNoTitleActivity;
import com.Renvivex.JZDJDriver.V3.rxtool.RxToast;
import com.Renvivex.JZDJDriver.V3.rxtool.RxTool;
import com.github.barteksc.pdfviewer.PDFView;
import com.just.agentweb.AgentWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ContractDetailsActivity extends BaseNoTitleActivity {
    @BindView(R.id.title)
    TextView title_txt;

    private PDFView pdfView;

    /**
     * Filled from the "driver_contract_code" intent extra in initData; if it is null or blank, no
     * request is sent.
     */
    private String driver_contract_code = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the back control is bound to this handler, and clicking it closes the screen.
     */
    @OnClick({R.id.back_tv})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.back_tv) {
            finish();
        }
    }

    protected AgentWeb mAgentWeb;


    /**
     * Expects a top-level "data" value, either a nested object or JSON text; getString turns it
     * into text, and that text is parsed again. A missing contract_name or contract_file throws
     * before setText runs, so the title stays unchanged and the exception is only printed.
     */
    @Override
    public void OnComplete(String tag, String json) {
        super.OnComplete(tag, json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            String data = jsonObject.getString("data");
            JSONObject objData = new JSONObject(data);
            //获取合同名称
            String contract_name = objData.getString("contract_name");
            //合同文件的路径/pdf格式
            String contract_file = objData.getString("contract_file");

            title_txt.setText(contract_name);
            // A blank file path leaves the title set but loads no PDF.
            if (RxTool.isNullString(contract_file)) {
                //空的
            } else {
                String url = "" + contract_file;
                downloadAndDisplayPdf(url);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_contract_details;
    }

    @Override
    protected void initData() {
        // The contract details requested below come back through OnComplete.
        apiInfo = new ApiInfo(this, this);
        driver_contract_code = getIntent().getStringExtra("driver_contract_code");
        pdfView = findViewById(R.id.pdfView);
        if (RxTool.isNullString(driver_contract_code)) {
            RxToast.error("电子合同code为空，请联系客服查看！");
        } else {
            // The progress dialog is shown before the request is sent.
            showProgressDialog("加载中...", true,this);
            apiInfo.contractDetail(driver_contract_code);
        }
    }
    /**
     * The download runs on OkHttp's background thread. Failures are logged and shown as a toast; unsuccessful
     * responses are ignored. Every call overwrites the same downloaded.pdf.
     */
    private void downloadAndDisplayPdf(String url) {
        // A new client is built for each download.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> RxToast.error("合同文件下载失败，请稍后重试！"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // Written to the Downloads subfolder of the app-specific external files
                    // directory.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "downloaded.pdf");
                    // try-with-resources closes both the body stream and the file even when
                    // copying throws; an IOException raised here propagates out of onResponse.
                    try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                        byte[] buffer = new byte[2048];
                        int bytesRead;
                        // Copies in 2048-byte chunks until read returns -1 at the end of the
                        // stream; for example, a 5000-byte body is written as 2048, 2048 and 904
                        // bytes.
                        while ((bytesRead = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, bytesRead);
                        }
                        // 下载完成后，加载PDF文件到PDFView
                        runOnUiThread(() -> {
                            // Opens on the first page, with swipe paging enabled.
                            pdfView.fromFile(file)
                                    .defaultPage(0)
                                    .enableSwipe(true) // 允许滑动翻页
                                    .load();
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }
}
