/*
 * Maps one row of SSPCOTGRUIMP with audit columns and a one-to-many collection of its
 * DefinicionGrupoImpresoraDTO rows. The group code in the composite key comes from a custom
 * sequence generator. The collection matches child rows on company and group code. A derived
 * boolean property reports whether that collection is loaded, as judged by SearchDTO.isLoaded.
 */
package ec.com.smx.corpv2.dto;

import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.GrupoImpresoraID;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Grupo de impresoras.
 */
@Entity
@Table(name = "SSPCOTGRUIMP")
public class GrupoImpresoraDTO extends AuditoriaBaseDTO<GrupoImpresoraID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The generator is configured with sequence SSPCOSECGRUIMP for the codigoGrupoImpresora part
	 * of the key. GrupoDatoPendienteConfirmacionDTO uses the same scheme and documents it as
	 * filling that part when the part is null.
	 */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaGrupoImpresoraID")
	@GenericGenerator(name = "secuenciaGrupoImpresoraID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "codigoGrupoImpresora"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECGRUIMP")})
	private GrupoImpresoraID id = new GrupoImpresoraID();

	@Column(name = "USUARIOREGISTRO")
	private String usuarioRegistro;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAREGISTRO")
	private Date fechaRegistro;

	@Column(name = "USUARIOMODIFICACION")
	private String usuarioModificacion;

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "FECHAMODIFICACION")
	private Date fechaModificacion;

	/** Impresoras del grupo. */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumns(value = {
			@JoinColumn(name = "CODIGOCOMPANIA", referencedColumnName = "CODIGOCOMPANIA", insertable = false, updatable = false),
			@JoinColumn(name = "CODIGOGRUPOIMPRESORA", referencedColumnName = "CODIGOGRUPOIMPRESORA", insertable = false, updatable = false)},
			foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<DefinicionGrupoImpresoraDTO> definicionGrupoImpresora;

	@Override
	public GrupoImpresoraID getId() {
		return id;
	}

	public void setId(GrupoImpresoraID id) {
		this.id = id;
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
	 * The collection is mapped one-to-many with its join columns on the child table and is fetched
	 * lazily by default. The Hibernate ForeignKey name none and NO_CONSTRAINT both keep schema
	 * generation from creating a constraint.
	 */
	public Collection<DefinicionGrupoImpresoraDTO> getDefinicionGrupoImpresora() {
		return definicionGrupoImpresora;
	}

	/**
	 * Assigning a new collection does not change the child rows, because their join columns are
	 * neither insertable nor updatable from this side.
	 */
	public void setDefinicionGrupoImpresora(Collection<DefinicionGrupoImpresoraDTO> definicionGrupoImpresora) {
		this.definicionGrupoImpresora = definicionGrupoImpresora;
	}

	/**
	 * Indica si el grupo trae cargadas sus impresoras.
	 */
	public boolean getTieneImpresoras() {
		// This getter has no backing field, so under field access it is not persisted. JavaBeans
		// still exposes it as a read-only property named tieneImpresoras.
		return SearchDTO.isLoaded(definicionGrupoImpresora);
	}
}
