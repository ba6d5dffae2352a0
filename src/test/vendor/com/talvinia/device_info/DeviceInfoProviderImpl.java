package com.talvinia.device_info;

import android.content.Context;

import com.talvinia.talvinia_system_info.DeviceInfoProvider;
import com.talvinia.talvinia_system_info.SerialMethodResult;

/** A vendor overlay supplied by the tests: three of its serial methods apply, two of them answer. */
public class DeviceInfoProviderImpl extends DeviceInfoProvider {
    @Override
    public SerialMethodResult trySkgManager(Context context) {
        return SerialMethodResult.Companion.failed("skg_manager", "no service");
    }

    @Override
    public SerialMethodResult trySettingsSystem(Context context) {
        return SerialMethodResult.Companion.success("settings_system", "S-1");
    }

    @Override
    public SerialMethodResult tryBifrost(Context context) {
        return SerialMethodResult.Companion.success("bifrost", "B-2");
    }
}
