// Stand-in for lljjcoder CityPicker 4's com.lljjcoder.style.citypickerview.CityPickerView
// (library not served); own code. Its data is the resource /citypicker/city_data.json.
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A bottom dialog with three wheels, province, city and district. Turning a wheel refills the
 * wheels to its right; the confirm button reports the three current values.
 */
public class CityPickerView {

    private static List<ProvinceBean> provinces;

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private Dialog dialog;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    /**
     * This stub's init only keeps the context, while the library's init already loads all its city
     * data; here the data file is first read when showCityPicker calls provinces().
     */
    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        hide();
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        int pad = (int) (12 * dp);
        bar.setPadding(pad, pad, pad, pad);
        TextView cancel = text(config.cancelText, config.cancelTextColor, config.cancelTextSize);
        TextView title = text("选择地区", config.titleTextColor, config.titleTextSize);
        title.setGravity(Gravity.CENTER);
        TextView confirm = text(config.confirmText, config.confirmTextColor, config.confirmTextSize);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        provinceWheel = wheel(wheels);
        cityWheel = wheel(wheels);
        districtWheel = wheel(wheels);
        root.addView(wheels);

        List<ProvinceBean> list = provinces();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getName();
        }
        fill(provinceWheel, names, config.provinceCyclic);
        provinceWheel.setValue(indexOf(names, config.defaultProvince));
        fillCities(config.defaultCity, config.defaultDistrict);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) listener.onCancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = currentProvince();
                CityBean city = currentCity();
                List<DistrictBean> districts = districts(city);
                DistrictBean district = districts.isEmpty() ? null : districts.get(districtWheel.getValue());
                if (listener != null) listener.onSelected(province, city, district);
                hide();
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.showBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    public void hide() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private TextView text(String s, String color, int sp) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Puts names (at least one row, blank when empty) on a wheel and turns it to the top. */
    private static void fill(NumberPicker picker, String[] names, boolean cyclic) {
        if (names.length == 0) {
            names = new String[]{""};
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    private void fillCities(String cityName, String districtName) {
        List<CityBean> cities = cities(currentProvince());
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        fill(cityWheel, names, config.cityCyclic);
        cityWheel.setValue(indexOf(names, cityName));
        fillDistricts(districtName);
    }

    private void fillDistricts(String districtName) {
        List<DistrictBean> districts = districts(currentCity());
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
        }
        fill(districtWheel, names, config.districtCyclic);
        districtWheel.setValue(indexOf(names, districtName));
    }

    private ProvinceBean currentProvince() {
        return provinces().get(provinceWheel.getValue());
    }

    private CityBean currentCity() {
        List<CityBean> cities = cities(currentProvince());
        return cities.isEmpty() ? null : cities.get(cityWheel.getValue());
    }

    private static List<CityBean> cities(ProvinceBean province) {
        List<CityBean> list = province.getCityList();
        return list != null ? list : Collections.<CityBean>emptyList();
    }

    private static List<DistrictBean> districts(CityBean city) {
        List<DistrictBean> list = city != null ? city.getCityList() : null;
        return list != null ? list : Collections.<DistrictBean>emptyList();
    }

    private static int indexOf(String[] names, String name) {
        int i = Arrays.asList(names).indexOf(name);
        return Math.max(i, 0);
    }

    /** The provinces of the data file, read once. */
    private static synchronized List<ProvinceBean> provinces() {
        if (provinces == null) {
            InputStream in = CityPickerView.class.getResourceAsStream("/citypicker/city_data.json");
            if (in == null) {
                throw new IllegalStateException("citypicker/city_data.json is not on the class path");
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                provinces = Arrays.asList(new Gson().fromJson(reader, ProvinceBean[].class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return provinces;
    }
}
