/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.vo;

import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.smx.frameworkv2.multicompany.dto.ViewSystemDto;
import ec.com.smx.frameworkv2.security.dto.ProfileDto;

import java.util.Collection;

/**
 * Perfil a buscar o grabar, con la compania, los sistemas editados y si se cuentan sus sistemas.
 */
public class ProfileVO extends BaseVO<ProfileDto> {

	private static final long serialVersionUID = 1L;

	private Integer companyId;
	private Collection<ViewSystemDto> viewSystems;
	private boolean allowCountSubProfile;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public Collection<ViewSystemDto> getViewSystems() {
		return viewSystems;
	}

	public void setViewSystems(Collection<ViewSystemDto> viewSystems) {
		this.viewSystems = viewSystems;
	}

	public boolean isAllowCountSubProfile() {
		return allowCountSubProfile;
	}

	public void setAllowCountSubProfile(boolean allowCountSubProfile) {
		this.allowCountSubProfile = allowCountSubProfile;
	}
}
