/* Stand-in for Jolyglot (not served by any registry): turns objects into JSON and back by their generic type. */
package io.victoralbertos.jolyglot;

import java.lang.reflect.Type;

public interface JolyglotGenerics {
    String toJson(Object src, Type typeOfSrc);

    <T> T fromJson(String json, Type typeOfT);
}
