package com.bumptech.glide;

import com.bumptech.glide.provider.LoadProvider;

/**
 * The request builder that the option interfaces a_2 and e_2 return: Glide's GenericRequestBuilder
 * under the name these files use.
 */
abstract class h_2<ModelType, DataType, ResourceType, TranscodeType>
        extends GenericRequestBuilder<ModelType, DataType, ResourceType, TranscodeType> {

    h_2(LoadProvider<ModelType, DataType, ResourceType, TranscodeType> loadProvider,
        Class<TranscodeType> transcodeClass, GenericRequestBuilder<ModelType, ?, ?, ?> other) {
        super(loadProvider, transcodeClass, other);
    }
}
