// Stands for the scheme library's config reader (com.rallerel.oversea.scheme): parses a component's
// YAML file (from the assets, or from a file path) with snakeyaml.
package com.rallerel.oversea.scheme.core.config;

import android.content.Context;

import org.yaml.snakeyaml.Yaml;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

public final class SchemaConfigManager {

    private SchemaConfigManager() {
    }

    public static ComponentConfigEntity readConfig(Context context, String path, boolean fromAssets) {
        try (InputStream in = fromAssets ? context.getAssets().open(path) : new FileInputStream(path)) {
            Object root = new Yaml().load(in);
            if (!(root instanceof Map)) {
                return null;
            }
            ComponentConfigEntity entity = new ComponentConfigEntity();
            Object paths = ((Map<?, ?>) root).get("paths");
            if (paths instanceof List) {
                List<?> list = (List<?>) paths;
                String[] hosts = new String[list.size()];
                for (int i = 0; i < hosts.length; i++) {
                    hosts[i] = String.valueOf(list.get(i));
                }
                entity.setPaths(hosts);
            }
            return entity;
        } catch (Exception e) {
            return null;
        }
    }
}
