package app.iterables;

public abstract class SequenceBase extends com.bumptech.glide.c_2 {
}
