/*
 * Gives Gson the full generic type List<UIFile>, so a JSON array becomes a list of UIFile objects.
 */
package com.valneza.herobyfit.sdk.manager;

import com.google.gson.reflect.TypeToken;
import com.yc.pedometer.dial.UIFile;

import java.util.List;

class UIFileListTypeToken extends TypeToken<List<UIFile>> {
}
