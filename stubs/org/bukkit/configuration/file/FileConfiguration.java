// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<String, Object> root;

	public FileConfiguration(File file) {
		try {
			root = new Yaml().load(new String(Files.readAllBytes(file.toPath())));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void save(File file) {
		try {
			// Parent folders must already exist here; Bukkit's save creates them.
			Files.write(file.toPath(), new Yaml().dump(root).getBytes());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public String getString(String path) {
		return Objects.toString(get(path), null);
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
		}
		return list;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			section = (Map<String, Object>) section.computeIfAbsent(keys[i],
					key -> new LinkedHashMap<>());
		}
		// A null value is stored, whereas Bukkit removes the key.
		section.put(keys[keys.length - 1], value);
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			if (!(value instanceof Map)) {
				return null;
			}
			value = ((Map<?, ?>) value).get(key);
		}
		return value;
	}

}
