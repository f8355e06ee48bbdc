/*
 * Collects the details for a vehicle-owner data update in a full-screen dialog: name, plate, ID
 * number, phone, a service location picked through two linked spinners, and two photos taken with
 * the camera or chosen from the gallery. City names come from a bundled JSON asset, and choosing a
 * city fetches that city's service locations, whose selection sets locationCode. Each photo ends
 * up as a Uri field that is decoded, re-encoded as a base64 JPEG string and sent with the text
 * fields as multipart form parts with a bearer token. Result and permission launchers are
 * registered before any photo request, and a static listener set in newInstance is told about a
 * successful submission.
 */
package com.valtanex.hyundai.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtanex.hyundai.R;
import com.valtanex.hyundai.databinding.DialogUpdateMemberInfoBinding;
import com.valtanex.hyundai.helper.PrefHelper;
import com.valtanex.hyundai.model.BaseDataModel;
import com.valtanex.hyundai.model.CityRegionDataModel;
import com.valtanex.hyundai.model.RegionDataModel;
import com.valtanex.hyundai.model.ServiceLocationDataModel;
import com.valtanex.hyundai.model.ServiceLocationItemDataModel;
import com.valtanex.hyundai.network.WebController;
import com.valtanex.hyundai.utils.Util;
import com.valtanex.hyundai.view.widget.WidgetUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Meant to be built through newInstance, whose arguments carry the prefill values while static
 * fields carry the instance and the success callback.
 */
public class UpdateMemberInfoDialogFragment extends DialogFragment {
    /**
     * Callback for whoever opened the dialog, invoked only after the server reports success, right
     * after the dialog is dismissed.
     */
    public interface OnAlertClickListener {
        void onSuccess();
    }

    private static final String TAG = UpdateMemberInfoDialogFragment.class.getSimpleName();
    /**
     * Argument keys for the values pre-filled into the ID and plate fields; onCreateView reads
     * them once and then clears the arguments.
     */
    private static final String BUNDLE_ID_NUMBER = "BUNDLE_ID_NUMBER";
    private static final String BUNDLE_PLATE = "BUNDLE_PLATE";

    private DialogUpdateMemberInfoBinding binding;
    /**
     * Requests the gallery read permission; the permission requested depends on the SDK level, see
     * getFromPhoto.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Contract objects are held in fields and handed to registerForActivityResult in onCreateView.
     */
    private final ActivityResultContracts.RequestPermission requestPermission = new ActivityResultContracts.RequestPermission();
    /**
     * Requests the CAMERA permission before getFromCamera starts a capture.
     */
    private ActivityResultLauncher<String> requestCamaraPermissionLauncher;
    private final ActivityResultContracts.RequestPermission requestCamaraPermission = new ActivityResultContracts.RequestPermission();
    /**
     * Held statically, outside the argument Bundle, so a single value is shared by every instance;
     * onDestroy clears it together with the instance field below.
     */
    private static OnAlertClickListener onAlertClickListener;
    private static UpdateMemberInfoDialogFragment updateMemberInfoDialogFragment;
    /**
     * Parsed once from the asset and kept for later views; index 0 is the placeholder city, and
     * indices line up with the city spinner's positions.
     */
    private List<CityRegionDataModel> cityRegionDataModels;
    /**
     * Code of the service location currently selected in the second spinner; submit refuses to
     * send while it is null.
     */
    private String locationCode;
    /**
     * Launches the camera for the car-license photo; its result callback reads carLicenseUri,
     * which getFromCamera sets before launching.
     */
    private ActivityResultLauncher <Intent> startCarLicenseCamaraActivityIntent;
    /**
     * Where the car-license photo is: the capture target for the camera, or the Uri returned by
     * the gallery picker. Submit requires it to be non-null.
     */
    private Uri carLicenseUri;
    private ActivityResultLauncher <Intent> startCarLicenseGalleryActivityIntent;
    private ActivityResultLauncher <Intent> startIdLicenseCamaraActivityIntent;
    /**
     * Same role as carLicenseUri for the second photo, the ID card or equivalent document.
     */
    private Uri idLicenseUri;
    private ActivityResultLauncher <Intent> startIdLicenseGalleryActivityIntent;
    /**
     * Value InputStream.read returns at end of stream, used as the loop bound in copy.
     */
    private int EOF = -1;
    /**
     * Chunk size for copy: 1024 * 4 = 4096 bytes per read.
     */
    private int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * Stores the listener and the new instance in the static fields, then puts both values into
     * the arguments; a null value is skipped when the fields are filled, so that field starts
     * empty.
     */
    public static UpdateMemberInfoDialogFragment newInstance(String idNumber,
                                                           String plate,
                                                           OnAlertClickListener listener) {
        onAlertClickListener = listener;
        updateMemberInfoDialogFragment = new UpdateMemberInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ID_NUMBER, idNumber);
        bundle.putString(BUNDLE_PLATE, plate);
        updateMemberInfoDialogFragment.setArguments(bundle);
        return updateMemberInfoDialogFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Activity result launchers must be registered before the fragment reaches the created
        // state, and onAttach runs before onCreate, so all four are registered here.
        startCarLicenseCamaraActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // On success the camera has written to the Uri prepared by getFromCamera,
                        // so the preview is loaded from that same Uri. Disk and memory caches are
                        // skipped because a later capture can reuse the same Uri, and a cached
                        // image would show the old photo. The 237 x 166 dp size is turned into
                        // pixels by Util.dp2px.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Glide.with(binding.ivCarLicense)
                                    .load(carLicenseUri)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .override(Util.dp2px(getContext(), 237),
                                            Util.dp2px(getContext(), 166))
                                    .into(binding.ivCarLicense);
                        } else {
                            // A cancelled capture leaves an empty photo behind, so none is chosen.
                            carLicenseUri = null;
                        }
                    }
                });

        startIdLicenseCamaraActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Mirrors the car-license camera callback for the ID photo: show the
                        // captured image on success, otherwise drop the Uri so submit asks for a
                        // photo.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Glide.with(binding.ivIdLicense)
                                    .load(idLicenseUri)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .override(Util.dp2px(getContext(), 237),
                                            Util.dp2px(getContext(), 166))
                                    .into(binding.ivIdLicense);
                        } else {
                            idLicenseUri = null;
                        }
                    }
                });

        startCarLicenseGalleryActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The picked image's Uri comes from the returned Intent's data. A cancel,
                        // or a result without data, leaves the previous Uri and preview as they
                        // were.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            carLicenseUri = result.getData().getData();
                            Glide.with(binding.ivCarLicense)
                                    .load(carLicenseUri)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .override(Util.dp2px(getContext(), 237),
                                            Util.dp2px(getContext(), 166))
                                    .into(binding.ivCarLicense);
                        }
                    }
                });

        startIdLicenseGalleryActivityIntent = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Same as the car-license gallery callback, feeding idLicenseUri and the
                        // ID preview.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            idLicenseUri = result.getData().getData();
                            Glide.with(binding.ivIdLicense)
                                    .load(idLicenseUri)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .override(Util.dp2px(getContext(), 237),
                                            Util.dp2px(getContext(), 166))
                                    .into(binding.ivIdLicense);
                        }
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the dialog is created, so the no-title style and the full-screen theme apply
        // to the dialog window.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept in a field because the launcher callbacks, spinner listeners and
        // network callbacks all reach the views through it.
        binding = DialogUpdateMemberInfoBinding.inflate(inflater, container, false);

        // A grant does nothing further here, so the user has to tap the photo area again. A denial
        // shows a dialog whose button opens this app's details page in system settings, where the
        // permission can be switched on.
        requestPermissionLauncher = registerForActivityResult(
            requestPermission,
            new ActivityResultCallback<Boolean>() {
                @Override
                public void onActivityResult(Boolean result) {
                    if (!result) {
                        WidgetUtils.showCommonMessageDialog(
                                getChildFragmentManager(),
                                "如欲使用功能，請至「應用程式資訊」>「權限」，允許應用程式取得「相片和影片」的存取權限。",
                                null,
                                "了解",
                                new CommonMessageDialogFragment.OnDialogListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().getPackageName())));
                                    }

                                    @Override
                                    public void onNegativeClick() { }
                                }
                        );
                    }
                }
            }
        );

        // Same flow as the gallery permission callback, with a message naming the camera
        // permission.
        requestCamaraPermissionLauncher = registerForActivityResult(
                requestCamaraPermission,
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean result) {
                        if (!result) {
                            WidgetUtils.showCommonMessageDialog(
                                    getChildFragmentManager(),
                                    "如欲使用功能，請至「應用程式資訊」>「權限」，允許應用程式取得「相機」的存取權限。",
                                    null,
                                    "了解",
                                    new CommonMessageDialogFragment.OnDialogListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().getPackageName())));
                                        }

                                        @Override
                                        public void onNegativeClick() { }
                                    }
                            );
                        }
                    }
                }
        );

        // Arguments are cleared after the prefill, so the fields are filled from them only once
        // and a later view creation keeps what the user has typed.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.getString(BUNDLE_ID_NUMBER) != null) {
                binding.etId.setText(bundle.getString(BUNDLE_ID_NUMBER));
            }

            if (bundle.getString(BUNDLE_PLATE) != null) {
                binding.etPlate.setText(bundle.getString(BUNDLE_PLATE));
            }

            setArguments(null);
        }

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without sending anything and without calling the listener.
                dismissAllowingStateLoss();
            }
        });

        binding.bSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All four fields are read as raw text; no trimming is applied, so a value of only
                // spaces passes the emptiness checks.
                String userName = binding.etName.getText().toString();
                String plateNumber = binding.etPlate.getText().toString();
                String idNumber = binding.etId.getText().toString();
                String userPhone = binding.etPhone.getText().toString();

                // Checks run in a fixed order and the first failure shows a toast and stops. For
                // example, with an empty name and a phone of "09-12", only the missing-name
                // message appears.
                try {
                    if (userName.isEmpty()) {
                        Toast.makeText(requireContext(), "未輸入姓名", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (plateNumber.isEmpty()) {
                        Toast.makeText(requireContext(), "未輸入車牌號碼", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (idNumber.isEmpty()) {
                        Toast.makeText(requireContext(), "未輸入身分證字號", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The pattern ^[0-9]*$ also matches an empty string, so the emptiness check is
                    // what rejects a blank phone. "0912345678" passes, while "0912 345" or
                    // "+886..." fail.
                    if (userPhone.isEmpty() || !userPhone.matches("^[0-9]*$")) {
                        Toast.makeText(requireContext(), "電話號碼格式錯誤", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (locationCode == null) {
                        Toast.makeText(requireContext(), "未選擇服務廠", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (carLicenseUri == null) {
                        Toast.makeText(requireContext(), "未選擇行照照片", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (idLicenseUri == null) {
                        Toast.makeText(requireContext(), "未選擇行照內頁/駕照/健保卡(擇一)照片", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Both photos are read through the content resolver, which handles the content
                    // Uris from MediaStore and the picker as well as the file Uri built on older
                    // SDKs.
                    InputStream carLicenseStream = requireContext().getContentResolver().openInputStream(carLicenseUri);
                    InputStream idLicenseStream = requireContext().getContentResolver().openInputStream(idLicenseUri);
                    HashMap<String, RequestBody> map = new HashMap<>();
                    RequestBody cPlateNo = createPartFromString(plateNumber);
                    RequestBody cID = createPartFromString(idNumber);
                    RequestBody name = createPartFromString(userName);
                    RequestBody phone = createPartFromString(userPhone);
                    RequestBody code = createPartFromString(locationCode);
                    // Each image is decoded to a Bitmap, re-compressed by encodeImage and sent as
                    // a base64 text part rather than as a file part.
                    RequestBody vehicleLicense = createPartFromString(encodeImage(BitmapFactory.decodeStream(carLicenseStream)));
                    RequestBody idCard = createPartFromString(encodeImage(BitmapFactory.decodeStream(idLicenseStream)));
                    carLicenseStream.close();
                    idLicenseStream.close();
                    // The map keys are the form field names of the update request;
                    // updateCarOwnerData sends the map as it is.
                    map.put("cPlateNo", cPlateNo);
                    map.put("cID", cID);
                    map.put("name", name);
                    map.put("phone", phone);
                    map.put("code", code);
                    map.put("vehicle_license", vehicleLicense);
                    map.put("id_card", idCard);

                    updateCarOwnerData(map);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        binding.rlCarLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgDialog(binding.ivCarLicense);
            }
        });

        binding.rlIdLicense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadImgDialog(binding.ivIdLicense);
            }
        });

        getTwZipCode();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on every resume so the status-bar settings hold each time the dialog comes back
        // to the front.
        setStatusBar();
    }

    private void setStatusBar() {
        // requireNonNull throws if the fragment has no dialog.
        Window window = Objects.requireNonNull(getDialog()).getWindow();

        if (window != null) {
            // Dark status-bar icons on a light background, with the layout extending under the
            // status bar; the transparent color below lets the dialog content show through.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Shows a waiting dialog and sends the parts with the stored JWT as a bearer token; both
     * outcomes hide the waiting dialog before anything else.
     */
    private void updateCarOwnerData(HashMap<String, RequestBody> map) {
        WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
        WebController.getDataService(WebController.getService(requireContext()).updateCarOwnerData("Bearer " + PrefHelper.getjwtToken(requireContext()), map),
                new WebController.HyundaiResponse<BaseDataModel>() {
                    @Override
                    public void onResponse(BaseDataModel baseDataModel) {
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());

                        // Success shows a long toast, closes the dialog and then notifies the
                        // listener; a negative result shows the server's message and leaves the
                        // dialog open for another try.
                        if (baseDataModel.isResult()) {
                            Toast.makeText(requireContext(), "已申請車主資料更新，請於3～5個工作天後再重新綁定", Toast.LENGTH_LONG).show();
                            dismissAllowingStateLoss();
                            // The listener is the one stored by the most recent newInstance call,
                            // none after the process was restarted.
                            if (onAlertClickListener != null) {
                                onAlertClickListener.onSuccess();
                            }
                        } else {
                            Toast.makeText(requireContext(), baseDataModel.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(int rCode, String rMessage) {
                        // Transport or HTTP failures show the message handed to the callback and
                        // leave the form as filled.
                        WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                        Toast.makeText(requireContext(), rMessage, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The placeholder city fills the second spinner with a single placeholder entry and makes no
     * request. Any other city triggers a request for that city's service locations.
     */
    private void getLocation(String cityName) {
        if ("請選擇縣市".equals(cityName)) {
            List<ServiceLocationItemDataModel> temp = new ArrayList<>();
            ServiceLocationItemDataModel model = new ServiceLocationItemDataModel();
            model.setPlace("服務廠");
            temp.add(model);
            renderMaintenance(temp);
        } else {
            WidgetUtils.showWaitingDialog(getChildFragmentManager(), null);
            WebController.getDataService(WebController.getService(requireContext()).getLocation("Bearer " + PrefHelper.getjwtToken(requireContext()), cityName),
                    new WebController.HyundaiResponse<ServiceLocationDataModel>() {
                        @Override
                        public void onResponse(ServiceLocationDataModel serviceLocationDataModel) {
                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                            if (serviceLocationDataModel.isResult()) {
                                // The response holds one list per city, and the selected city name
                                // picks which getter supplies the spinner's entries. Matching is
                                // exact string equality with the name shown in the city spinner; a
                                // name with no branch leaves the service-location spinner
                                // unchanged.
                                if ("基隆市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getKeelung();
                                    renderMaintenance(list);
                                } else if ("台北市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getTaipei();
                                    renderMaintenance(list);
                                } else if ("新北市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getNewTaipei();
                                    renderMaintenance(list);
                                } else if ("宜蘭縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getYilan();
                                    renderMaintenance(list);
                                } else if ("新竹市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getHsinchuCity();
                                    renderMaintenance(list);
                                } else if ("新竹縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getHsinchuCounty();
                                    renderMaintenance(list);
                                } else if ("桃園市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getTaoyuan();
                                    renderMaintenance(list);
                                } else if ("苗栗縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getMiaoli();
                                    renderMaintenance(list);
                                } else if ("台中市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getTaichung();
                                    renderMaintenance(list);
                                } else if ("彰化縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getChanghua();
                                    renderMaintenance(list);
                                } else if ("南投縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getNantou();
                                    renderMaintenance(list);
                                } else if ("嘉義市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getChiayi();
                                    renderMaintenance(list);
                                } else if ("雲林縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getYunlin();
                                    renderMaintenance(list);
                                } else if ("台南市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getTainan();
                                    renderMaintenance(list);
                                } else if ("高雄市".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getKaohsiung();
                                    renderMaintenance(list);
                                } else if ("屏東縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getPingtung();
                                    renderMaintenance(list);
                                } else if ("台東縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getTaitung();
                                    renderMaintenance(list);
                                } else if ("花蓮縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getHualien();
                                    renderMaintenance(list);
                                } else if ("金門縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getKinmen();
                                    renderMaintenance(list);
                                } else if ("澎湖縣".equals(cityName)) {
                                    List<ServiceLocationItemDataModel> list = serviceLocationDataModel.getData().getPenghu();
                                    renderMaintenance(list);
                                }
                            } else {
                                // A negative result falls back to the same single placeholder
                                // entry as the placeholder city.
                                List<ServiceLocationItemDataModel> temp = new ArrayList<>();
                                ServiceLocationItemDataModel model = new ServiceLocationItemDataModel();
                                model.setPlace("服務廠");
                                temp.add(model);
                                renderMaintenance(temp);
                            }
                        }

                        @Override
                        public void onError(int i, String s) {
                            WidgetUtils.hideWaitingDialog(getChildFragmentManager());
                            // A failed request also falls back to the placeholder entry, so the
                            // spinner never keeps entries from a previously selected city.
                            List<ServiceLocationItemDataModel> temp = new ArrayList<>();
                            ServiceLocationItemDataModel model = new ServiceLocationItemDataModel();
                            model.setPlace("服務廠");
                            temp.add(model);
                            renderMaintenance(temp);
                        }
                    });
        }
    }

    /**
     * Reads the asset only on the first call, joins its lines into one string and parses it with
     * Gson into a list of cities. It then ensures the placeholder city is first and hands the list
     * to renderCities.
     */
    private void getTwZipCode() {
        try {
            if (cityRegionDataModels == null) {
                AssetManager assetManager = requireActivity().getAssets();
                InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open("taiwan_zip.json"), StandardCharsets.UTF_8);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuilder stringBuilder = new StringBuilder();
                String line;

                // readLine drops the line breaks; the joined text still parses because JSON does
                // not depend on them.
                while ((line = bufferedReader.readLine()) != null) {
                    stringBuilder.append(line);
                }

                bufferedReader.close();
                inputStreamReader.close();
                Gson gson = new Gson();
                cityRegionDataModels = gson.fromJson(stringBuilder.toString(), new TypeToken<List<CityRegionDataModel>>(){}.getType());

                // The check on the first name keeps the placeholder from being inserted twice. The
                // placeholder's single region entry keeps its region list shaped like those of the
                // parsed cities.
                if (!"請選擇縣市".equals(cityRegionDataModels.get(0).getName())) {
                    CityRegionDataModel cityRegionDataModel = new CityRegionDataModel();
                    cityRegionDataModel.setName("請選擇縣市");
                    ArrayList<RegionDataModel> regionDataModels = new ArrayList<>();
                    RegionDataModel regionDataModel = new RegionDataModel();
                    regionDataModel.setName("請選擇區域");
                    regionDataModel.setZip("");
                    regionDataModels.add(regionDataModel);
                    cityRegionDataModel.setCounties(regionDataModels);
                    cityRegionDataModels.add(0, cityRegionDataModel);
                }
            }

            renderCities(cityRegionDataModels);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the spinner's labels in list order, so spinner position i corresponds to
     * cityRegionDataModels.get(i).
     */
    private void renderCities(List<CityRegionDataModel> cityRegionDataModels) {
        ArrayList<String> cityNameList = new ArrayList<>();

        for (CityRegionDataModel cityRegionDataModel : cityRegionDataModels) {
            cityNameList.add(cityRegionDataModel.getName());
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_spinner, cityNameList);
        // The surrounding layout forwards taps to the spinner, so the whole row opens the
        // drop-down.
        binding.rlFilterCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sFilterCity.performClick();
            }
        });
        binding.sFilterCity.setAdapter(arrayAdapter);
        binding.sFilterCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The index refers to the same list the labels were built from, so it always names
                // the city the user sees.
                CityRegionDataModel cityRegionDataModel = cityRegionDataModels.get(i);
                getLocation(cityRegionDataModel.getName());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
        // Selects the placeholder first. The spinner reports its initial selection to the
        // listener, which calls getLocation with the placeholder name and so fills the second
        // spinner without a request.
        binding.sFilterCity.setSelection(0);
    }

    /**
     * Rebuilds the second spinner from the given list each time a city's result arrives, replacing
     * the previous adapter and listener.
     */
    private void renderMaintenance(List<ServiceLocationItemDataModel> serviceLocationItemDataModels) {
        ArrayList<String> list = new ArrayList<>();

        for (ServiceLocationItemDataModel serviceLocationItemDataModel : serviceLocationItemDataModels) {
            list.add(serviceLocationItemDataModel.getPlace());
        }

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext(), R.layout.item_spinner, list);
        binding.rlFilterCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.sFilterCenter.performClick();
            }
        });
        binding.sFilterCenter.setAdapter(arrayAdapter);
        binding.sFilterCenter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Selecting position i copies that entry's code into locationCode, the value the
                // submit check and the code part rely on. For example, with entries A and B,
                // locationCode holds A's code after setSelection(0) until B is chosen.
                try {
                    ServiceLocationItemDataModel serviceLocationItemDataModel = serviceLocationItemDataModels.get(i);
                    locationCode = serviceLocationItemDataModel.getCode();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });
        // Selecting the first entry means locationCode follows the first location of each newly
        // loaded city, or the placeholder entry when there is none.
        binding.sFilterCenter.setSelection(0);
    }

    /**
     * Asks where the photo should come from. The target view is passed on so the chosen path knows
     * which of the two photos it is filling.
     */
    private void uploadImgDialog(ImageView target) {
        WidgetUtils.showCommonMessageDialog(
            getChildFragmentManager(),
            "請選擇取得相片方式",
            "拍照",
            "相簿",
            new CommonMessageDialogFragment.OnDialogListener() {
                @Override
                public void onPositiveClick() {
                    getFromPhoto(target);
                }

                @Override
                public void onNegativeClick() {
                    getFromCamera(target);
                }
            }
        );
    }

    /**
     * Without the camera permission this only requests it, and the user has to tap again once it
     * is granted. With it, a destination is created first and passed as EXTRA_OUTPUT, so the
     * camera writes the full image there and the result callback can load it from the stored Uri.
     */
    public void getFromCamera(ImageView target) {
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestCamaraPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            ContentValues contentValues = new ContentValues();
            // The MIME type and display name describe the MediaStore entry that is created on
            // newer SDKs.
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");

            // Views are compared by reference: only the car-license preview takes this branch, and
            // any other target fills the ID photo.
            if (target == binding.ivCarLicense) {
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "carLicense.jpg");

                // From Android Q on, a MediaStore row under a Pictures subfolder is inserted and
                // its content Uri becomes the destination.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Hyundai");
                    carLicenseUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    // Before Q, the destination is a fixed file name in a public Pictures
                    // subfolder, addressed by a file Uri.
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Hyundai");
                    File mFile = new File(file, "carLicense.jpg");
                    contentValues.put(MediaStore.MediaColumns.DATA, mFile.getAbsolutePath());

                    // deleteOnExit only schedules removal for when the VM exits; the existing file
                    // stays in place until then.
                    if (mFile.exists()) {
                        mFile.deleteOnExit();
                    }

                    carLicenseUri = Uri.fromFile(mFile);
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, carLicenseUri);
                startCarLicenseCamaraActivityIntent.launch(intent);
            } else {
                // Same steps as the car-license branch, using a separate file name so the two
                // photos do not overwrite each other.
                contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, "idLicense.jpg");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Hyundai");
                    idLicenseUri = requireContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Hyundai");
                    File mFile = new File(file, "idLicense.jpg");
                    contentValues.put(MediaStore.MediaColumns.DATA, mFile.getAbsolutePath());

                    if (mFile.exists()) {
                        mFile.deleteOnExit();
                    }

                    idLicenseUri = Uri.fromFile(mFile);
                }

                intent.putExtra(MediaStore.EXTRA_OUTPUT, idLicenseUri);
                startIdLicenseCamaraActivityIntent.launch(intent);
            }
        }
    }

    /**
     * Up to API 32 (S_V2) the gallery needs READ_EXTERNAL_STORAGE, and from API 33 on it needs
     * READ_MEDIA_IMAGES. Both go through the same launcher, whose denial message covers either
     * case.
     */
    public void getFromPhoto(ImageView target) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            } else {
                // ACTION_PICK on the external images collection opens a picker, and the result
                // callback takes the Uri from the returned data.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                if (target == binding.ivCarLicense) {
                    startCarLicenseGalleryActivityIntent.launch(intent);
                } else {
                    startIdLicenseGalleryActivityIntent.launch(intent);
                }
            }
        } else {
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                if (target == binding.ivCarLicense) {
                    startCarLicenseGalleryActivityIntent.launch(intent);
                } else {
                    startIdLicenseGalleryActivityIntent.launch(intent);
                }
            }
        }
    }

    /**
     * Copies the Uri's content into a temporary file named like the original, then wraps it as a
     * file part whose media type comes from the content resolver.
     */
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) throws IOException {
        File file = getFile(requireContext(), fileUri);
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse(requireContext().getContentResolver().getType(fileUri)), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), fileRequestBody);
    }

    /**
     * Every text field goes through here, including the base64 image strings, with the multipart
     * form-data media type.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    /**
     * Copies the Uri's content into a temporary file that carries the original display name.
     * File.createTempFile requires a prefix of at least three characters and throws
     * IllegalArgumentException otherwise. For "IMG_1.jpg" the temp file gets random digits between
     * "IMG_1" and ".jpg" and is then renamed back to "IMG_1.jpg" in the temp directory.
     */
    private File getFile(Context context, Uri uri) throws IOException {
        InputStream inputStream = requireContext().getContentResolver().openInputStream(uri);
        String originalFilename = getFileName(context, uri);
        ArrayList<String> splitName = splitFileName(originalFilename);
        File file = File.createTempFile(splitName.get(0), splitName.get(1));
        file = rename(file, originalFilename);
        file.deleteOnExit();
        FileOutputStream outputStream = null;

        // If the output stream cannot be opened, the error is only logged and the file is returned
        // without the content copied.
        try {
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        if (inputStream != null && outputStream != null) {
            copy(inputStream, outputStream);
            inputStream.close();
            outputStream.close();
        }

        return file;
    }

    /**
     * For content Uris the name is the provider's DISPLAY_NAME column. If that is missing, or for
     * other schemes, it is the last path segment. For example, a file Uri ending in
     * /Pictures/a.jpg yields "a.jpg".
     */
    private String getFileName(Context context, Uri uri) {
        String result = null;

        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the column is absent, and the resulting
                    // getString error is caught below, which leads to the path fallback.
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
               e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf(File.separator);

            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }

        return result;
    }

    /**
     * Splits at the last dot and keeps the dot with the extension, which is the form
     * createTempFile expects for its suffix. For example, "photo.v2.jpg" gives "photo.v2" and
     * ".jpg", and "scan" gives "scan" and "".
     */
    private ArrayList<String> splitFileName(String fileName) {
        String name = fileName;
        String extension = "";
        int i = fileName.lastIndexOf(".");

        if (i != -1) {
            name = fileName.substring(0, i);
            extension = fileName.substring(i);
        }

        ArrayList<String> split = new ArrayList<>();
        split.add(name);
        split.add(extension);
        return split;
    }

    /**
     * Removes any existing file with the new name, then renames into it within the same directory.
     * The new File is returned whether or not the rename succeeded; the log lines record only the
     * successful steps.
     */
    private File rename(File file, String newName) {
        File newFile = new File(file.getParent(), newName);
        if (!newFile.equals(file)) {
            if (newFile.exists() && newFile.delete()) {
                Log.d("FileUtil", "Delete old " + newName + " file");
            }
            if (file.renameTo(newFile)) {
                Log.d("FileUtil", "Rename file to " + newName);
            }
        }
        return newFile;
    }

    /**
     * Streams in 4096-byte chunks and returns the total. For example, 10000 bytes are read as
     * 4096, 4096 and 1808 before read returns -1. The output is closed here as well, and getFile
     * closes it again, which is harmless for a FileOutputStream.
     */
    private Long copy(InputStream source, OutputStream output) throws IOException {
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        long count = 0;
        int bytesRead;

        while ((bytesRead = source.read(buffer)) > EOF) {
            output.write(buffer, 0, bytesRead);
            count += bytesRead;
        }

        output.close();
        return count;
    }

    /**
     * Re-encodes the bitmap as a JPEG at quality 100, so the result can be larger than the source
     * file. Base64.DEFAULT wraps its output with line breaks, and every 3 input bytes become 4
     * characters.
     */
    private String encodeImage(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] b = baos.toByteArray();
        return Base64.encodeToString(b, Base64.DEFAULT);
    }

    /**
     * The identity check in onDestroy keeps an older instance that is being destroyed from
     * clearing the fields a newer newInstance call has already set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance and the caller's listener are let go once the dialog is gone, so
        // they keep no closed screen in memory; a dialog recreated for a configuration change
        // keeps them.
        if (updateMemberInfoDialogFragment == this && !requireActivity().isChangingConfigurations()) {
            updateMemberInfoDialogFragment = null;
            onAlertClickListener = null;
        }
    }
}
