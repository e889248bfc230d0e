package app.transcode;

import app.codec.Codec;

import app.identity.IdentityTranscoder;

import java.util.ArrayList;

import app.registry.TranscoderEntry;

/*
 * Registry of encoders and transcoders, looked up by class.
 */
public final class TranscoderRegistry {
	// holds TranscoderEntry items for findFactory and TranscoderBinding items for the transcoder lookups
	public final ArrayList transcoders = new ArrayList<>();
	
	public TranscoderRegistry() {
	}
	
	// every variant starts with an empty list
	public TranscoderRegistry(int variant) {
	}
	
	/**
	 * Returns the codec of the first entry whose dataClass is the same as, or a supertype of,
	 * type, so list order decides between overlapping entries. Returns null when nothing matches.
	 */
	public synchronized Codec findFactory(Class<?> type) {
		for (int i = 0, n = transcoders.size(); i < n; i++) {
			Object item = transcoders.get(i);
			if (!(item instanceof TranscoderEntry)) {
				continue;
			}
			TranscoderEntry transcoder = (TranscoderEntry) item;
			if (transcoder.dataClass.isAssignableFrom(type)) {
				return transcoder.codec;
			}
		}
		return null;
	}
	
	/*
	 * Returns a transcoder that transcodes from a {@code fromType} to a {@code toType}.
	 */
	public synchronized Transcoder findTranscoder(Class<?> fromType, Class<?> toType) {
		// A type that already fits toType needs no conversion, so the shared identity transcoder
		// is returned.
		if (toType.isAssignableFrom(fromType)) {
			return IdentityTranscoder.INSTANCE;
		}
		// The first binding that accepts fromType and produces a subtype of toType wins. If none
		// matches, this throws rather than returning null.
		for (Object item : transcoders) {
			if (!(item instanceof TranscoderBinding)) {
				continue;
			}
			TranscoderBinding transcoder = (TranscoderBinding) item;
			if (transcoder.fromClass.isAssignableFrom(fromType)
					&& toType.isAssignableFrom(transcoder.toClass)) {
				return transcoder.transcoder;
			}
		}
		throw new IllegalArgumentException("No transcoder registered to transcode from "
				+ fromType
				+ " to "
				+ toType);
	}
	
	/**
	 * The returned list holds toType once for each matching binding, or once when no conversion is
	 * needed. It is empty when nothing matches.
	 */
	public synchronized ArrayList<Class<?>> findChain(Class<?> fromType, Class<?> toType) {
		ArrayList<Class<?>> list = new ArrayList<>();
		if (toType.isAssignableFrom(fromType)) {
			list.add(toType);
			return list;
		}
		for (Object item : transcoders) {
			if (!(item instanceof TranscoderBinding)) {
				continue;
			}
			TranscoderBinding transcoder = (TranscoderBinding) item;
			if (transcoder.fromClass.isAssignableFrom(fromType)
					&& toType.isAssignableFrom(transcoder.toClass)) {
				list.add(toType);
			}
		}
		return list;
	}
}
