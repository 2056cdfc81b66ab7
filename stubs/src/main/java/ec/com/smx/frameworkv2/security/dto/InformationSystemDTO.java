/*
 * Stand-in for the SMX framework, which no registry serves: written from the corpv2 callers.
 */
package ec.com.smx.frameworkv2.security.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Dato de configuracion de un sistema (claves de los servicios push), por tipo de contenido.
 */
@Entity
@Table(name = "KSSEGTINFSYS")
public class InformationSystemDTO extends SearchDTO {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "INFSYSID")
	private Long informationSystemId;

	@Column(name = "SYSID")
	private String sysId;

	@Column(name = "CONTENTTYPETIC")
	private Integer contentTypeTIC;

	@Column(name = "CONTENTTYPE")
	private String contentType;

	@Column(name = "CONTENT")
	private String content;

	public Long getInformationSystemId() {
		return informationSystemId;
	}

	public void setInformationSystemId(Long informationSystemId) {
		this.informationSystemId = informationSystemId;
	}

	public String getSysId() {
		return sysId;
	}

	public void setSysId(String sysId) {
		this.sysId = sysId;
	}

	public Integer getContentTypeTIC() {
		return contentTypeTIC;
	}

	public void setContentTypeTIC(Integer contentTypeTIC) {
		this.contentTypeTIC = contentTypeTIC;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
