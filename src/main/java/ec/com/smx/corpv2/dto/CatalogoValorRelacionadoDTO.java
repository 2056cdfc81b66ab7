/*
 * Maps one row of SSPCOTCATVALREL, which ties a child catalog value to a parent value and names
 * the tie with a third catalog value. The key is the embedded CatalogoValorRelacionadoID. The
 * relation name is kept as a plain type and value code pair, and the child value is reached
 * through a lazy, read-only link. The same rows appear in CatalogoValorDTO, both as its child
 * relation collection and as the join table for its parent values.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.CatalogoValorRelacionadoID;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Relacion entre un valor de catalogo padre y un valor relacionado; el nombre de la relacion
 * es a su vez un valor de catalogo.
 */
@Entity
@Table(name = "SSPCOTCATVALREL")
public class CatalogoValorRelacionadoDTO extends AuditoriaBaseDTO<CatalogoValorRelacionadoID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The key starts empty, so getId is non-null unless setId(null) is called.
	 */
	@EmbeddedId
	private CatalogoValorRelacionadoID id = new CatalogoValorRelacionadoID();

	/**
	 * Together with codigoNombreRelacionValor, this names the relation as a catalog value made of
	 * an Integer type code and a String value code, the same shape as grupoContactoTIC and
	 * grupoContacto in ContactoPersonaLocalizacionDTO. No association is mapped, so nothing loads
	 * or checks that the pair exists.
	 */
	@Column(name = "CODIGONOMBRERELACIONTIPO")
	private Integer codigoNombreRelacionTipo;

	@Column(name = "CODIGONOMBRERELACIONVALOR")
	private String codigoNombreRelacionValor;

	@Column(name = "ESTADO")
	private String estado;

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	/**
	 * TIMESTAMP keeps both the date and the time of day, and fechaModificacion below does the
	 * same.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;


	/** El valor relacionado puede grabarse despues de la relacion: no hay clave foranea hacia el. */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCATALOGOTIPO", referencedColumnName = "CODIGOCATALOGOTIPO", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOCATALOGOVALOR", referencedColumnName = "CODIGOCATALOGOVALOR", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private CatalogoValorDTO catalogoValorRelacionadoDTO;

	@Override
	public CatalogoValorRelacionadoID getId() {
		return id;
	}

	public void setId(CatalogoValorRelacionadoID id) {
		this.id = id;
	}

	public Integer getCodigoNombreRelacionTipo() {
		return codigoNombreRelacionTipo;
	}

	public void setCodigoNombreRelacionTipo(Integer codigoNombreRelacionTipo) {
		this.codigoNombreRelacionTipo = codigoNombreRelacionTipo;
	}

	public String getCodigoNombreRelacionValor() {
		return codigoNombreRelacionValor;
	}

	public void setCodigoNombreRelacionValor(String codigoNombreRelacionValor) {
		this.codigoNombreRelacionValor = codigoNombreRelacionValor;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getUsuarioRegistro() {
		return usuarioRegistro;
	}

	public void setUsuarioRegistro(String usuarioRegistro) {
		this.usuarioRegistro = usuarioRegistro;
	}

	public Date getFechaRegistro() {
		return fechaRegistro;
	}

	public void setFechaRegistro(Date fechaRegistro) {
		this.fechaRegistro = fechaRegistro;
	}

	public String getUsuarioModificacion() {
		return usuarioModificacion;
	}

	public void setUsuarioModificacion(String usuarioModificacion) {
		this.usuarioModificacion = usuarioModificacion;
	}

	public Date getFechaModificacion() {
		return fechaModificacion;
	}

	public void setFechaModificacion(Date fechaModificacion) {
		this.fechaModificacion = fechaModificacion;
	}


	/**
	 * The child value is joined on this row's CODIGOCATALOGOTIPO and CODIGOCATALOGOVALOR and
	 * loaded lazily. Setting it does not change those columns, so the stored codes, not the object
	 * set here, decide which value is linked.
	 */
	public CatalogoValorDTO getCatalogoValorRelacionadoDTO() {
		return catalogoValorRelacionadoDTO;
	}

	public void setCatalogoValorRelacionadoDTO(CatalogoValorDTO catalogoValorRelacionadoDTO) {
		this.catalogoValorRelacionadoDTO = catalogoValorRelacionadoDTO;
	}
}
