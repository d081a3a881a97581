// Stands for the scheme library's component config (com.rallerel.oversea.scheme): the hosts ("paths")
// a component's YAML file lists.
package com.rallerel.oversea.scheme.core.config;

public class ComponentConfigEntity {

    private String[] paths;

    public String[] getPaths() {
        return paths;
    }

    public void setPaths(String[] paths) {
        this.paths = paths;
    }
}
