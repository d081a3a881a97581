// Stands for the maker's JSON library "no result" type (com.cyvenor.json), the result type of
// HttpCallBackNoResult.
package com.cyvenor.json;

public class JsonVoid implements JsonInterface {
}
