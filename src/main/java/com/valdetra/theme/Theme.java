package com.valdetra.theme;

/** A theme, known by the package that holds its resources. */
public class Theme {

	String pkgName;

	public Theme(String pkgName) {
		this.pkgName = pkgName;
	}

	public String getPkgName() {
		return pkgName;
	}
}
