// Stands for the maker's imgo library response base (com.rallerel.imgo.entity): a JSON bean carrying
// the server's result code.
package com.rallerel.imgo.entity;

import com.cyvenor.json.JsonInterface;

public class JsonEntity implements JsonInterface {

    public int code;
}
