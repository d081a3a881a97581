// Stands for the maker's JSON library marker interface (com.cyvenor.json): beans that JsonUtil
// converts implement it.
package com.cyvenor.json;

import java.io.Serializable;

public interface JsonInterface extends Serializable {
}
