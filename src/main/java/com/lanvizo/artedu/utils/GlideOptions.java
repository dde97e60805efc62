package com.lanvizo.artedu.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type GlideRequests stores; plain RequestOptions are copied into one.
 */
public final class GlideOptions extends RequestOptions {
}
