/*
 * Base activity for the permission screens: it forces the locale read from the app's config store
 * and applies the permission theme. attachBaseContext builds a context for that locale, sets it as
 * the default LocaleList, and wraps it so that later override configurations keep the same
 * locales. onCreate then runs updateLocale, which pushes the default locale into the application's
 * resources whenever the activity's resources disagree on language or country.
 */
package com.alibaba.android.dingtalk.permission.compat.bizpermission.view;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;

import com.alibaba.android.dingtalkui.activity.BaseUIActivity;

import java.util.Locale;

import unnamed.AppContext;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import unnamed.ResourceIds;

public class PermissionBaseActivity extends BaseUIActivity {

    //region 语言设置
    @Override
    public void attachBaseContext(Context newBase) {
        Locale locale = AppContext.getInstance().getConfigStore().getLocale();
        // 强制设置当前 activity 的 Locale
        Context baseContext = createLocalizedContext(newBase, locale);
        // 强制修改 activity 根容器的 Locale
        final Configuration localizedConfiguration = baseContext.getResources().getConfiguration();
        // 给 activity 设置主题
        super.attachBaseContext(new ContextThemeWrapper(baseContext, ResourceIds.StyleIds.permission_theme) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setLocales(localizedConfiguration.getLocales());
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    public final void updateLocale() {
        Configuration conf = getResources().getConfiguration();
        Locale installedLocale = Locale.getDefault();
        // Compares language and country only. An activity on en_US with default en_US returns
        // here; en_US against zh_CN, or a null locale, goes on to update the application's
        // resources.
        if (conf.locale != null && TextUtils.equals(conf.locale.getLanguage(), installedLocale.getLanguage())
                && TextUtils.equals(conf.locale.getCountry(), installedLocale.getCountry())) {
            return; //不需要修改
        }

        conf.setLocales(new LocaleList(installedLocale));
        getApplication().getBaseContext().getResources().updateConfiguration(conf,
                getApplication().getBaseContext().getResources().getDisplayMetrics());
    }

    public final ContextWrapper createLocalizedContext(@NonNull Context context, @NonNull Locale locale) {
        // setLocale and setLocales both receive the same locale, so the single-locale field and
        // the locale list agree before createConfigurationContext builds the new context.
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        LocaleList localeList = new LocaleList(locale);
        // Also makes this locale Locale.getDefault() for the process, which updateLocale later
        // compares against.
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        context = context.createConfigurationContext(configuration);
        return new ContextWrapper(context);
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppContext.getInstance().getConfigStore().getClass();
        updateLocale();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen; the item still goes to super, and super's
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
