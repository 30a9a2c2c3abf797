// Stand-in for a Play services API-call listener (obfuscated, filed under com.bumptech.glide.manager.n_2; not
// Glide, not served). ApiCallTask only stores it.
package com.bumptech.glide.manager;

public class n_2 {
}
