package com.telrifen.cjsbds.ixrozo.retouch.photo.material.utils;

/** The retouch tools a session starts with: the remover pen or the clone stamp. */
public enum ProductType {
    REMOVER_PEN,
    CLONE_STAMP
}
