// Stands for the scheme library's jump callback (com.rallerel.oversea.scheme); the app only passes it on.
package com.rallerel.oversea.scheme.core;

public interface ISchemeCallback {
}
