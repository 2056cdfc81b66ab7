/*
 * Maps one row of SSPCOTSERVIDOR as a JPA entity whose embedded ServidorID is produced through
 * GeneradorSecuencial with sequence SSPCOSECSERVIDOR. Besides four audit columns, it exposes the
 * servidor's ServidorAreaTrabajoDTO rows as a one-to-many collection found by SECUENCIALSERVIDOR.
 * That collection is read-only and declares no cascade, so child rows are saved and linked on
 * their own, not through this entity.
 */
package ec.com.smx.corpv2.dto;

import ec.com.smx.corpv2.dto.id.GeneradorSecuencial;
import ec.com.smx.corpv2.dto.id.ServidorID;

import java.util.Collection;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * Servidor, con las areas de trabajo que atiende.
 */
@Entity
@Table(name = "SSPCOTSERVIDOR")
public class ServidorDTO extends AuditoriaBaseDTO<ServidorID> {

	private static final long serialVersionUID = 1L;

	/**
	 * The PROPIEDAD value secuencialServidor names the ID property by string, so renaming that
	 * property is not caught by the compiler.
	 */
	@EmbeddedId
	@GeneratedValue(generator = "secuenciaServidorID")
	@GenericGenerator(name = "secuenciaServidorID", strategy = GeneradorSecuencial.ESTRATEGIA, parameters = {
			@Parameter(name = GeneradorSecuencial.PROPIEDAD, value = "secuencialServidor"),
			@Parameter(name = GeneradorSecuencial.SECUENCIA, value = "SSPCOSECSERVIDOR")})
	private ServidorID id = new ServidorID();

	/**
	 * Nothing in this class fills the audit fields; the dates keep the time of day.
	 */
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

	/**
	 * Unidirectional one-to-many: the join column lives in the child table, and insertable and
	 * updatable false mean that adding or removing elements never rewrites a child's
	 * SECUENCIALSERVIDOR. Both the Hibernate ForeignKey named none and NO_CONSTRAINT keep schema
	 * generation from creating a foreign key. A one-to-many is lazy by default.
	 */
	@OneToMany
	@org.hibernate.annotations.ForeignKey(name = "none")
	@JoinColumn(name = "SECUENCIALSERVIDOR", referencedColumnName = "SECUENCIALSERVIDOR", insertable = false, updatable = false, foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT))
	private Collection<ServidorAreaTrabajoDTO> lstServidorAreaTrabajoDTOs;

	@Override
	public ServidorID getId() {
		return id;
	}

	public void setId(ServidorID id) {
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
	 * Null on a new instance until set; on a loaded entity Hibernate supplies the lazily loaded
	 * collection.
	 */
	public Collection<ServidorAreaTrabajoDTO> getLstServidorAreaTrabajoDTOs() {
		return lstServidorAreaTrabajoDTOs;
	}

	public void setLstServidorAreaTrabajoDTOs(Collection<ServidorAreaTrabajoDTO> lstServidorAreaTrabajoDTOs) {
		this.lstServidorAreaTrabajoDTOs = lstServidorAreaTrabajoDTOs;
	}
}
